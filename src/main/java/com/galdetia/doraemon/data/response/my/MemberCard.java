/*
 * Models a member card as JSON texts, a member-link flag with its title and link, a list of
 * PassCardDetail and a list of MemberTicket. Each ticket carries display lines, an availability
 * description, a pay status code, a point id and a term flag.
 */
package com.galdetia.doraemon.data.response.my;

import com.google.gson.annotations.SerializedName;
import com.galdetia.doraemon.data.response.my.passcard.PassCardDetail;

import java.util.ArrayList;
import java.util.List;

public class MemberCard {
    @SerializedName("name")
    private String name;

    @SerializedName("welcome")
    private String welcome;

    @SerializedName("notice")
    private String notice;

    @SerializedName("passCardHint")
    private String passCardHint;

    @SerializedName("passCardNotice")
    private String passCardNotice;

    /**
     * This is a primitive boolean read by isUseMemberLink(), so it reads false when the key is
     * absent.
     */
    @SerializedName("isUseMemberLink")
    private boolean isUseMemberLink;

    @SerializedName("memberOutterTitle")
    private String memberOutterTitle;

    @SerializedName("memberOutterLink")
    private String memberOutterLink;

    /**
     * Starts as an empty list, so the getter yields an empty list rather than null when the key is
     * missing from the JSON.
     */
    @SerializedName("passCardinfoList")
    private List<PassCardDetail> passCardinfoList = new ArrayList<>();

    /**
     * Gets the same empty-list default as passCardinfoList, so callers can iterate it without a
     * null check when "ticketList" is absent.
     */
    @SerializedName("ticketList")
    private List<MemberTicket> ticketList = new ArrayList<>();

    public String getMemberOutterLink() {
        return memberOutterLink;
    }

    public String getMemberOutterTitle() {
        return memberOutterTitle;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public String getPassCardHint() {
        return passCardHint;
    }

    public String getPassCardNotice() {
        return passCardNotice;
    }

    public List<PassCardDetail> getPassCardinfoList() {
        return passCardinfoList;
    }

    public List<MemberTicket> getTicketList() {
        return ticketList;
    }

    public String getWelcome() {
        return welcome;
    }

    public boolean isUseMemberLink() {
        return isUseMemberLink;
    }

    /**
     * This is static, so Gson and callers can build tickets without an enclosing MemberCard.
     */
    public static class MemberTicket {

        @SerializedName("title")
        private String title;

        @SerializedName("availableDesc")
        private String availableDesc;

        @SerializedName("bottomline")
        private String bottomline;

        @SerializedName("upline")
        private String upline;

        @SerializedName("available")
        private boolean available;

        /**
         * This is a primitive int, so a missing "payStatus" reads as 0.
         */
        @SerializedName("payStatus")
        private int payStatus;

        @SerializedName("pointId")
        private String pointId;

        /**
         * This is a Boolean wrapper, so getTerm() returns null when "isTerm" is absent. Unboxing
         * it then throws.
         */
        @SerializedName("isTerm")
        private Boolean isTerm;

        public String getAvailableDesc() {
            return availableDesc;
        }

        public String getBottomline() {
            return bottomline;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPointId() {
            return pointId;
        }

        public String getTitle() {
            return title;
        }

        public String getUpline() {
            return upline;
        }

        public Boolean getTerm() {
            return isTerm;
        }
    }
}
