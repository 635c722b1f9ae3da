package com.galdetia.doraemon.data.response.about;

/**
 * Empty response type. Gson maps any JSON object onto it and ignores every field.
 */
public class InfoCourseResponse {

    /**
     * Empty element type of the course search list.
     */
    public static class CourseBean {
    }
}
