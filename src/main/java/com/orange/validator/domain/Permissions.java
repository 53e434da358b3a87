/*
 * Holds the validator's verdict as JSON bean properties. The validate endpoint sets permitted and,
 * on a refusal, error, and toString flattens that error to its code and description.
 */
package com.orange.validator.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Permissions: the validator's answer, permitted or not, with the error of a refusal.
 */
public class Permissions {

  private Boolean permitted = null;

  private Error error = null;

  @JsonProperty("permitted")
  public Boolean getPermitted() {
    return permitted;
  }

  public void setPermitted(Boolean permitted) {
    this.permitted = permitted;
  }

  @JsonProperty("error")
  public Error getError() {
    return error;
  }

  public void setError(Error error) {
    this.error = error;
  }

  @Override
  public String toString() {
    // A null error prints as null instead of failing on getCode.
    return "class Permissions {permitted: " + permitted + ", error: "
        + (error == null ? null : error.getCode() + " " + error.getDescription()) + "}";
  }
}
