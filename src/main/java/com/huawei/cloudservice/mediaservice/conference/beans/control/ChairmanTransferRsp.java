/*
 * Response to a chairman transfer. It adds an int mediaState to the code and message read through
 * the inherited getCode and getMessage. equals and hashCode both use those three values, and
 * toString prints them one per line.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import java.util.Objects;

/**
 * ChairmanTransferRsp
 *
 */
public class ChairmanTransferRsp extends BaseCtrlRsp {
  public int mediaState;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || ChairmanTransferRsp.class != o.getClass()) {
      return false;
    }
    ChairmanTransferRsp chairmanTransferRsp = (ChairmanTransferRsp) o;
    return Objects.equals(this.getCode(), chairmanTransferRsp.getCode())
        && Objects.equals(this.getMessage(), chairmanTransferRsp.getMessage())
        && Objects.equals(this.mediaState, chairmanTransferRsp.mediaState);
  }

  public int getMediaState() {
    return mediaState;
  }

  @Override
  public int hashCode() {
    return Objects.hash(getCode(), getMessage(), getMediaState());
  }

  public void setMediaState(int mediaState) {
    this.mediaState = mediaState;
  }

  /**
   * Overrides the parent's method: null gives "null", and any other value has each platform line
   * separator replaced by a newline and four spaces. mediaState is an int, so it arrives boxed and
   * never takes the null branch.
   */
  @Override
  public String toIndentedString(Object obj) {
    if (obj == null) {
      return "null";
    }
    return obj.toString().replace(System.getProperty("line.separator"), "\n    ");
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ChairmanTransferRsp {").append(System.getProperty("line.separator"));

    sb.append("    code: ").append(toIndentedString(getCode())).append(System.getProperty("line.separator"));
    sb.append("    message: ").append(toIndentedString(getMessage())).append(System.getProperty("line.separator"));
    sb.append("    mediaState: ").append(toIndentedString(mediaState)).append(System.getProperty("line.separator"));
    sb.append("}");
    return sb.toString();
  }
}
