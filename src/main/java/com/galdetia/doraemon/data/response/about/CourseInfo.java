/*
 * Gson fills these course fields from a JSON object; the course-type and store list getters never
 * return null, while the other getters return whatever Gson set, null for absent keys.
 */
package com.galdetia.doraemon.data.response.about;

import com.google.gson.annotations.SerializedName;
import com.galdetia.doraemon.data.response.Photo;

import java.util.ArrayList;
import java.util.List;

public class CourseInfo {

    @SerializedName("description")
    private String description;
    @SerializedName("name")
    private String name;
    @SerializedName("photo")
    private Photo photo;
    @SerializedName("storeList")
    private List<String> storeList;
    @SerializedName("courseTypeList")
    private List<String> courseTypeList;
    @SerializedName("photoList")
    private List<Photo> photoList;
    @SerializedName("courseId")
    private String courseId;


    public List<String> getCourseTypeList() {
        // An absent or null JSON array leaves the field null, so the first call stores an empty
        // list that later calls and caller edits share.
        if (courseTypeList == null) {
            courseTypeList = new ArrayList<>();
        }
        return courseTypeList;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public Photo getPhoto() {
        return photo;
    }

    public List<String> getStoreList() {
        if (storeList == null) {
            storeList = new ArrayList<>();
        }
        return storeList;
    }
}
