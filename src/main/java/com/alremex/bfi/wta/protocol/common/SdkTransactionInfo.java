/*
 * Holds eight transaction properties as plain strings behind getter and setter pairs, with no
 * parsing or checks, so an amount or date is kept exactly as given and any unset field is null.
 * Unlike the neighbouring SDK beans it carries no @SerializedName annotations, so any reflective
 * JSON mapping would use the field names, properties_ prefix included, as keys.
 */
package com.alremex.bfi.wta.protocol.common;

public class SdkTransactionInfo {
  /**properties amount*/
  private String properties_amount;
  
  /**properties date*/
  private String properties_date;
  
  /**properties freetext*/
  private String properties_freeText;
  
  /**properties id*/
  private String properties_id;
  
  /**properties payee name*/
  private String properties_payeeName;
  
  /**properties payment type*/
  private String properties_paymentType;
  
  /**properties status*/
  private String properties_status;
  
  /**properties type*/
  private String properties_type;
  
  public String getProperties_amount() {
    return properties_amount;
  }
  
  public String getProperties_date() {
    return properties_date;
  }
  
  public String getProperties_freeText() {
    return properties_freeText;
  }
  
  public String getProperties_id() {
    return properties_id;
  }
  
  public String getProperties_payeeName() {
    return properties_payeeName;
  }
  
  public String getProperties_paymentType() {
    return properties_paymentType;
  }
  
  public String getProperties_status() {
    return properties_status;
  }
  
  public String getProperties_type() {
    return properties_type;
  }
  
  /**
   * Setters store their argument unchanged; passing null clears the value.
   */
  public void setProperties_amount(String properties_amount) {
    this.properties_amount = properties_amount;
  }
  
  /**
   * No format is enforced for the date string.
   */
  public void setProperties_date(String properties_date) {
    this.properties_date = properties_date;
  }
  
  public void setProperties_freeText(String properties_freeText) {
    this.properties_freeText = properties_freeText;
  }
  
  public void setProperties_id(String properties_id) {
    this.properties_id = properties_id;
  }
  
  public void setProperties_payeeName(String properties_payeeName) {
    this.properties_payeeName = properties_payeeName;
  }
  
  public void setProperties_paymentType(String properties_paymentType) {
    this.properties_paymentType = properties_paymentType;
  }
  
  public void setProperties_status(String properties_status) {
    this.properties_status = properties_status;
  }
  
  public void setProperties_type(String properties_type) {
    this.properties_type = properties_type;
  }
}
