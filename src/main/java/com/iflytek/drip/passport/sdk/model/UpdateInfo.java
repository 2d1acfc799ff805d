/*
 * Holds the fields for updating one user, tied to the user name given at construction. Only the
 * password can be changed afterwards; every other field is read through a getter.
 */
package com.iflytek.drip.passport.sdk.model;

public final class UpdateInfo {

    private String userName;
    private String password;
    private String nickName;
    private Gender gender;
    private String email;
    private byte[] figureData;
    private String phone;
    private UserStatus userStatus;

    /**
     * Construct an {@code UpdateInfo} for the given user name.
     *
     * @param userName the user's name
     */
    public UpdateInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public Gender getGender() {
        return gender;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the stored array itself, not a copy, so changes the caller makes to it are seen by
     * this object.
     */
    public byte[] getFigureData() {
        return figureData;
    }

    public String getPhone() {
        return phone;
    }

    public UserStatus getUserStatus() {
        return userStatus;
    }

    @Override
    public String toString() {
        // Prints the figure data as its length rather than its bytes, and as 0 when null; for
        // example, a 2048-byte image shows figureDataLength=2048.
        return "UpdateInfo{" +
                "userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", nickName='" + nickName + '\'' +
                ", gender=" + gender +
                ", email='" + email + '\'' +
                ", figureDataLength=" + (figureData == null ? 0 : figureData.length) +
                ", phone='" + phone + '\'' +
                ", userStatus=" + userStatus +
                '}';
    }
}
