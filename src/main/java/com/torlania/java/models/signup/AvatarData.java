package com.torlania.java.models.signup;

/**
 * An avatar in the avatar sheet: its number as text and whether it is the chosen one.
 */
public class AvatarData {
    /**
     * A number held as text, e.g. "3"; parse it before using it as a number.
     */
    public String avatar;
    public boolean selected;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Does not clear the other avatars' flags; the caller keeps only one selected.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
