/*
 * Describes one question put to the validator: which public key of which type and brand, which
 * roles are barred, the calling API and service, and the caller's Z parameters. Every property
 * starts null and is set through plain setters, which do no checks of their own.
 */
package com.orange.validator.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * RequestPermissions: what the validator is asked about. Gson writes it by field names, so each
 * getter's JSON name is its field's name.
 */
public class RequestPermissions {

  private String publicKey = null;

  private String publicKeyType = null;

  private String brand = null;

  private List<String> restrictedRoles = null;

  /**
   * The upper-case field keeps the JSON property named API. The tests expect validator-test here.
   */
  private String API = null;

  /**
   * The tests expect the HTTP method and the mapping pattern, each in brackets, such as [GET]
   * [/test/customers/{id}], and not the concrete path.
   */
  private String service = null;

  /**
   * Carries z-rol, z-app, z-document and Z-TID. The validate endpoint refuses a caller whose z-rol
   * is in restrictedRoles.
   */
  private ZParameters zParameters = null;

  @JsonProperty("publicKey")
  public String getPublicKey() {
    return publicKey;
  }

  public void setPublicKey(String publicKey) {
    this.publicKey = publicKey;
  }

  @JsonProperty("publicKeyType")
  public String getPublicKeyType() {
    return publicKeyType;
  }

  public void setPublicKeyType(String publicKeyType) {
    this.publicKeyType = publicKeyType;
  }

  @JsonProperty("brand")
  public String getBrand() {
    return brand;
  }

  public void setBrand(String brand) {
    this.brand = brand;
  }

  @JsonProperty("restrictedRoles")
  public List<String> getRestrictedRoles() {
    return restrictedRoles;
  }

  public void setRestrictedRoles(List<String> restrictedRoles) {
    this.restrictedRoles = restrictedRoles;
  }

  @JsonProperty("API")
  public String getAPI() {
    return API;
  }

  public void setAPI(String API) {
    this.API = API;
  }

  @JsonProperty("service")
  public String getService() {
    return service;
  }

  public void setService(String service) {
    this.service = service;
  }

  @JsonProperty("zParameters")
  public ZParameters getZParameters() {
    return zParameters;
  }

  public void setZParameters(ZParameters zParameters) {
    this.zParameters = zParameters;
  }
}
