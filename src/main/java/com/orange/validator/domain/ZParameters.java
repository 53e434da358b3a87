/*
 * Holds nine optional caller credential strings as a plain data object. Each field can be set
 * through a chaining method that returns the instance or through a void setter, and read through a
 * getter whose @JsonProperty fixes the JSON key to the field's mixed-case name. Every field starts
 * null, and nothing checks or normalises values, so any string, null included, is stored as given.
 * equals, hashCode and toString all cover the same nine fields, so two instances built with the
 * same values compare equal, hash alike and print alike.
 */
package com.orange.validator.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * ZParameters
 */
public class ZParameters {

  /**
   * Unset fields stay null; equals treats two nulls as matching and toString prints them as the
   * word null.
   */
  private String zLogin = null;

  private String zLoginType = null;

  private String zDocument = null;

  private String zDocumentType = null;

  private String zLineSelected = null;

  private String zRol = null;

  private String zApp = null;

  private String zSFID = null;

  private String zTID = null;

  /**
   * Assigns and returns this so calls can chain, for example new ZParameters().zLogin(a).zRol(b);
   * the same pattern repeats for each field below.
   */
  public ZParameters zLogin(String zLogin) {
    this.zLogin = zLogin;
    return this;
  }

   /**
   * Get zLogin
   * @return zLogin
  **/
  @JsonProperty("zLogin")
  public String getZLogin() {
    return zLogin;
  }

  /**
   * Void counterpart of the chaining method above; both write the same field, so whichever is
   * called last wins.
   */
  public void setZLogin(String zLogin) {
    this.zLogin = zLogin;
  }

  public ZParameters zLoginType(String zLoginType) {
    this.zLoginType = zLoginType;
    return this;
  }

   /**
   * Get zLoginType
   * @return zLoginType
  **/
  @JsonProperty("zLoginType")
  public String getZLoginType() {
    return zLoginType;
  }

  public void setZLoginType(String zLoginType) {
    this.zLoginType = zLoginType;
  }

  public ZParameters zDocument(String zDocument) {
    this.zDocument = zDocument;
    return this;
  }

   /**
   * Get zDocument
   * @return zDocument
  **/
  @JsonProperty("zDocument")
  public String getZDocument() {
    return zDocument;
  }

  public void setZDocument(String zDocument) {
    this.zDocument = zDocument;
  }

  public ZParameters zDocumentType(String zDocumentType) {
    this.zDocumentType = zDocumentType;
    return this;
  }

   /**
   * Get zDocumentType
   * @return zDocumentType
  **/
  @JsonProperty("zDocumentType")
  public String getZDocumentType() {
    return zDocumentType;
  }

  public void setZDocumentType(String zDocumentType) {
    this.zDocumentType = zDocumentType;
  }

  public ZParameters zLineSelected(String zLineSelected) {
    this.zLineSelected = zLineSelected;
    return this;
  }

   /**
   * Get zLineSelected
   * @return zLineSelected
  **/
  @JsonProperty("zLineSelected")
  public String getZLineSelected() {
    return zLineSelected;
  }

  public void setZLineSelected(String zLineSelected) {
    this.zLineSelected = zLineSelected;
  }

  public ZParameters zRol(String zRol) {
    this.zRol = zRol;
    return this;
  }

   /**
   * Get zRol
   * @return zRol
  **/
  @JsonProperty("zRol")
  public String getZRol() {
    return zRol;
  }

  public void setZRol(String zRol) {
    this.zRol = zRol;
  }

  public ZParameters zApp(String zApp) {
    this.zApp = zApp;
    return this;
  }

   /**
   * Get zApp
   * @return zApp
  **/
  @JsonProperty("zApp")
  public String getZApp() {
    return zApp;
  }

  public void setZApp(String zApp) {
    this.zApp = zApp;
  }

  public ZParameters zSFID(String zSFID) {
    this.zSFID = zSFID;
    return this;
  }
  
  /**
   * Get zSFID
   * @return zSFID
  */
   @JsonProperty("zSFID")
   public String getZSFID() {
     return zSFID;
   }

  public void setZSFID(String zSFID) {
    this.zSFID = zSFID;
  }

  public ZParameters zTID(String zTID) {
    this.zTID = zTID;
    return this;
  }

   /**
   * Get zTID
   * @return zTID
  **/
  @JsonProperty("zTID")
  public String getZTID() {
    return zTID;
  }

  public void setZTID(String zTID) {
    this.zTID = zTID;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Using getClass rather than instanceof means a subclass instance is never equal to a plain
    // ZParameters, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ZParameters zParameters = (ZParameters) o;
    // Objects.equals is null-safe, so a field that is null on both sides matches, while null
    // against a value does not.
    return Objects.equals(this.zLogin, zParameters.zLogin) &&
        Objects.equals(this.zLoginType, zParameters.zLoginType) &&
        Objects.equals(this.zDocument, zParameters.zDocument) &&
        Objects.equals(this.zDocumentType, zParameters.zDocumentType) &&
        Objects.equals(this.zLineSelected, zParameters.zLineSelected) &&
        Objects.equals(this.zRol, zParameters.zRol) &&
        Objects.equals(this.zApp, zParameters.zApp) &&
        Objects.equals(this.zSFID, zParameters.zSFID) &&
        Objects.equals(this.zTID, zParameters.zTID);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields compared in equals, which keeps equal instances on equal hash
    // codes; changing one list without the other breaks that.
    return Objects.hash(zLogin, zLoginType, zDocument, zDocumentType, zLineSelected, zRol, zApp, zSFID, zTID);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ZParameters {\n");
    
    sb.append("    zLogin: ").append(toIndentedString(zLogin)).append("\n");
    sb.append("    zLoginType: ").append(toIndentedString(zLoginType)).append("\n");
    sb.append("    zDocument: ").append(toIndentedString(zDocument)).append("\n");
    sb.append("    zDocumentType: ").append(toIndentedString(zDocumentType)).append("\n");
    sb.append("    zLineSelected: ").append(toIndentedString(zLineSelected)).append("\n");
    sb.append("    zRol: ").append(toIndentedString(zRol)).append("\n");
    sb.append("    zApp: ").append(toIndentedString(zApp)).append("\n");
    sb.append("    zSFID: ").append(toIndentedString(zSFID)).append("\n");
    sb.append("    zTID: ").append(toIndentedString(zTID)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Without this check o.toString() would throw on an unset field.
    if (o == null) {
      return "null";
    }
    // Every newline inside the value gets four spaces after it, so a value a\nb prints a, then b
    // on the next line indented to line up under the field list; a one-line value is unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
