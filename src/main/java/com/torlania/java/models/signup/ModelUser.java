/*
 * The constructor sets id, name and email. student has no setter and no constructor argument, so
 * it stays 0 unless something assigns the public field. Other screens treat an empty email as
 * absent.
 */
package com.torlania.java.models.signup;

/**
 * The signed-in user.
 */
public class ModelUser {
    public String userid;
    public String name;
    public String email;
    /** 1 for a student account. */
    public int student;

    public ModelUser(String userid, String name, String email) {
        this.userid = userid;
        this.name = name;
        this.email = email;
    }

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public int getStudent() {
        return student;
    }
}
