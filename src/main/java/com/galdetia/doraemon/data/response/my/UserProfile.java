/*
 * Maps a user profile from JSON, with name, account, sex code, birthday, city, address, email,
 * emergency contact, Photo and a list of Partner entries. Two fields get defaults that survive a
 * missing key.
 */
package com.galdetia.doraemon.data.response.my;

import com.google.gson.annotations.SerializedName;
import com.galdetia.doraemon.data.response.Photo;

import java.util.ArrayList;
import java.util.List;

public class UserProfile {
    @SerializedName("name")
    private String name;

    @SerializedName("account")
    private String account;

    /**
     * Starts at -1, so a profile whose JSON omits "sex" can be told apart from one that sends 0.
     */
    @SerializedName("sex")
    private int sex = -1;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("city")
    private String city;

    @SerializedName("address")
    private String address;

    @SerializedName("photo")
    private Photo photo;

    @SerializedName("emergContactName")
    private String emergContactName;

    @SerializedName("emergContactPhone")
    private String emergContactPhone;

    @SerializedName("email")
    private String email;

    /**
     * Starts as an empty list, so getPartnerList() returns an empty list rather than null when
     * "partnerList" is absent.
     */
    @SerializedName("partnerList")
    private List<Partner> partnerList = new ArrayList<>();

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getEmergContactName() {
        return emergContactName;
    }

    public String getEmergContactPhone() {
        return emergContactPhone;
    }

    public String getName() {
        return name;
    }

    public List<Partner> getPartnerList() {
        return partnerList;
    }

    public Photo getPhoto() {
        return photo;
    }

    public int getSex() {
        return sex;
    }

    /**
     * A non-static inner class, so each Partner is tied to an enclosing UserProfile.
     */
    public class Partner {

        @SerializedName("name")
        private String name;

        @SerializedName("birthday")
        private String birthday;

        /**
         * Stored as a String, unlike the profile's own int sex field, so the two must be compared
         * in different ways.
         */
        @SerializedName("gender")
        private String gender;

        public String getBirthday() {
            return birthday;
        }

        public String getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }
    }
}
