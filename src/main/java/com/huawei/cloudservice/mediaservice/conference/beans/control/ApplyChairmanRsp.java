/*
 * Control response that adds an integer mediaState to the base code and message, with equality,
 * hashing and a multi-line toString over those three values.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import java.util.Objects;

/**
 * ApplyChairmanRsp
 *
 */
public class ApplyChairmanRsp extends BaseCtrlRsp {
    public int mediaState;

    public ApplyChairmanRsp() {
    }

    /**
     * equals
     *
     * @param object object
     * @return  boolean
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Exact-class check, so a plain BaseCtrlRsp or another subclass with the same code and
        // message is never equal to this.
        if (object == null || ApplyChairmanRsp.class != object.getClass()) {
            return false;
        }
        ApplyChairmanRsp that = (ApplyChairmanRsp) object;
        return Objects.equals(this.getCode(), that.getCode()) && Objects.equals(this.getMessage(), that.getMessage())
            && Objects.equals(this.mediaState, that.mediaState);
    }

    public int getMediaState() {
        return mediaState;
    }

    /**
     * hashCode
     *
     * @return int
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mediaState);
    }

    public void setMediaState(int mediaState) {
        this.mediaState = mediaState;
    }

    /**
     * toString
     *
     * @return String
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ApplyChairmanRsp {" + System.getProperty("line.separator"));
        // Code is read through getCode, so an unset code prints as 0 here, while
        // BaseCtrlRsp.toString prints the raw field as null.
        sb.append("    code: " + this.toIndentedString(this.getCode()) + System.getProperty("line.separator"));
        sb.append("    message: " + this.toIndentedString(this.getMessage()) + System.getProperty("line.separator"));
        // mediaState is boxed to an Integer before the inherited toIndentedString turns it into
        // text.
        sb.append("    mediaState: " + this.toIndentedString(this.mediaState) + System.getProperty("line.separator"));
        sb.append("}");
        return sb.toString();
    }
}
