package com.orange.validator.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Error: a ValidatorErrorEnum code and its description, the body of a 403 answer.
 */
public class Error {

  private Integer code = null;

  private String description = null;

  /**
   * These names are the $.code and $.description the tests read from a 403 body.
   */
  @JsonProperty("code")
  public Integer getCode() {
    return code;
  }

  public void setCode(Integer code) {
    this.code = code;
  }

  @JsonProperty("description")
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
