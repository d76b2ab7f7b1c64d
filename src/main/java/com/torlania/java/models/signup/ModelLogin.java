/*
 * A login request is built by calling its setters one at a time, and nothing checks the values. A
 * field left unset stays null. The setter keeps the same courseList object it is given, so later
 * edits to that list show in the request.
 */
package com.torlania.java.models.signup;

import java.util.ArrayList;

/**
 * An email login request, with the ids of the courses being learnt.
 */
public class ModelLogin {
    public String email;
    public String password;
    public String client;
    public String version;
    public ArrayList<Integer> courseList;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setCourseList(ArrayList<Integer> courseList) {
        this.courseList = courseList;
    }
}
