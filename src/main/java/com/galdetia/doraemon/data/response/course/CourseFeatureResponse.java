/*
 * Gson model for booleans that switch the passcard and point modules, contact text and links, and
 * two lists of recommendations and custom buttons. Gson fills the private fields by their
 * @SerializedName keys and the getters return them as stored, except PopularRecommend.getType,
 * which turns a numeric code into an enum constant.
 */
package com.galdetia.doraemon.data.response.course;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseFeatureResponse {

    /**
     * Each boolean is false when its key is missing from the JSON, so an absent flag reads the
     * same as an explicit false.
     */
    @SerializedName("hasPasscardModule")
    private boolean hasPasscardModule;

    @SerializedName("hasCustomerPoint")
    private boolean hasCustomerPoint;
    @SerializedName("contactText")
    private String contactText;
    @SerializedName("contactImageUrl")
    private String contactImageUrl;
    @SerializedName("contactProtocolType")
    private String contactProtocolType;
    @SerializedName("contactConnectUrl")
    private String contactConnectUrl;
    @SerializedName("hasPasscardCountModule")
    private boolean hasPasscardCountModule;
    @SerializedName("hasPasscardTimeModule")
    private boolean hasPasscardTimeModule;
    @SerializedName("hasPasscardPackageModule")
    private boolean hasPasscardPackageModule;
    @SerializedName("usePasscardQRPassive")
    private boolean usePasscardQRPassive;

    /**
     * Both lists stay null when their keys are absent; their getters return them unchanged.
     */
    @SerializedName("popularRecommendList")
    private List<PopularRecommend> popularRecommendList;
    @SerializedName("customButtonList")
    private List<CustomButton> customButtonList;


    public String getContactImageUrl() {
        return contactImageUrl;
    }

    public boolean isHasCustomerPoint() {
        return hasCustomerPoint;
    }

    public String getContactConnectUrl() {
        return contactConnectUrl;
    }

    public String getContactProtocolType() {
        return contactProtocolType;
    }

    public String getContactText() {
        return contactText;
    }

    public boolean isHasPasscardCountModule() {
        return hasPasscardCountModule;
    }

    public boolean isHasPasscardTimeModule() {
        return hasPasscardTimeModule;
    }

    public boolean isHasPasscardPackageModule() {
        return hasPasscardPackageModule;
    }

    public boolean isUsePasscardQRPassive() {
        return usePasscardQRPassive;
    }

    public List<PopularRecommend> getPopularRecommendList() {
        return popularRecommendList;
    }

    public List<CustomButton> getCustomButtonList() {
        return customButtonList;
    }

    public boolean isHasPasscardModule() {
        return hasPasscardModule;
    }

    public static class PopularRecommend {

        @SerializedName("name")
        private String name;
        /**
         * The raw int is stored as sent and converted only when getType is called, so an
         * unexpected number fails at that call, not during parsing.
         */
        @SerializedName("type")
        private int type;
        @SerializedName("mappingId")
        private String mappingId;
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("connectUrl")
        private String connectUrl;

        public String getName() {
            return name;
        }

        // The server sends the type as an index into RecommendType
        public RecommendType getType() {
            // values() lists the constants in declaration order, so 0 gives COURSE_INFO, 2 gives
            // PASSCARD and 3 gives CUSTOM_POINT. A missing key leaves type at 0 and so reads as
            // COURSE_INFO, while a negative number or one above 3 throws
            // ArrayIndexOutOfBoundsException.
            return RecommendType.values()[type];
        }

        public String getMappingId() {
            return mappingId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * The order of these constants decides how the server's numbers are read, so inserting or
         * reordering constants changes the meaning of every incoming type.
         */
        public enum RecommendType {
            COURSE_INFO,
            TEACHER_INFO,
            PASSCARD,
            CUSTOM_POINT;
        }
    }

    /**
     * An inner (non-static) class, unlike PopularRecommend, so creating one with new requires an
     * enclosing CourseFeatureResponse instance.
     */
    public class CustomButton {

        @SerializedName("name")
        private String name;
        @SerializedName("imageId")
        private String imageId;
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("protocolType")
        private String protocolType;
        @SerializedName("connectUrl")
        private String connectUrl;
        /**
         * Kept as the raw string; no colour parsing happens here.
         */
        @SerializedName("backgroundColor")
        private String backgroundColor;

        public String getName() {
            return name;
        }

        public String getImageId() {
            return imageId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getProtocolType() {
            return protocolType;
        }

        public String getConnectUrl() {
            return connectUrl;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }
    }
}
