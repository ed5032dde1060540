/*
 * Keeps the request names for network calls as string constants. Most are action names ending in
 * Action, while a few are slash-separated paths such as seatoken/init. As compile-time constants,
 * their values are inlined into calling classes.
 */
package com.alremex.bfi.wta.protocol.dictionaries;

//===========================  Network actions ===========================
// Stores the correspondences between action title and endpoint

public class DictionaryNetworkAction {
  
  /**
   * INITENROLMENT is a path, while INITENROLMENTACTION on the next line is a plain action name;
   * the two are separate values.
   */
  public static final String INITENROLMENT = "seatoken/init";
  public static final String INITENROLMENTACTION = "initEnrolmentAction";
  public static final String INITREGISTERAFACTION = "initRegisterAFAction";
  public static final String REGISTERAFACTION = "registerAFAction";
  public static final String REGISTERPINACTION = "registerPinAction";
  public static final String INITAUTHENTICATIONACTION = "initAuthenticationAction";
  public static final String TESTAUTHENTICATIONACTION = "testAuthenticationAction";
  /**
   * The constant name has no ACTION suffix, but its value keeps it.
   */
  public static final String FINALIZEAUTHENTICATION  = "finalizeAuthenticationAction";
  public static final String INITCHANGEPINACTION = "initChangePinAction";
  public static final String CHANGEPINACTION = "changePinAction";
  public static final String FINALIZECHANGEPINACTION = "finalizeChangePinAction";
  public static final String GETCONTEXTLISTACTION = "getContextListAction";
  public static final String GETAUTHENTKEYACTION = "getAuthentKeyAction";
  public static final String SENDDATAACTION = "sendDataAction";
  public static final String USERDATAACTION = "userDataAction";
  public static final String AUTHENTICATIONACTION = "authenticationAction";
  /**
   * A three-segment path with an upper-case middle segment, which must be sent exactly as written.
   */
  public static final String REVOKEFPACTION = "authenticationFactor/FINGERPRINT/revoke";
  public static final String REFUSALACTION  = "refusalAction";
  public static final String NOTIFYACTION  = "notifyAction";
  public static final String UNINSTALLSECRETSACTION  = "uninstallSecretsAction";
  
  /**
   * All lowercase, with no Action suffix and no slash, unlike its neighbours.
   */
  public static final String SEATOKENPROPERTIES = "seatokenproperties";
  public static final String CHECKVERSIONACTION = "checkVersionAction";
  /**
   * Shares the seatoken/ prefix with INITENROLMENT and REACTIVATION, so a change to that prefix
   * has to be made in all three.
   */
  public static final String CHECKCREDENTIALS = "seatoken/credentials";
  public static final String GETPROFILLISTACTION  = "getProfilListAction";
  public static final String GETPROFILENAMEACTION  = "getProfileNameAction";
  public static final String SETPROFILENAMEACTION  = "setProfileNameAction";
  public static final String GETSSENAMEACTION  = "getSSENameAction";
  public static final String GETTERMINALNAMEACTION  = "getTerminalNameAction";
  public static final String SETTERMINALNAMEACTION  = "setTerminalNameAction";
  public static final String GETTRANSACTIONLISTACTION  = "getTransactionListAction";
  public static final String GETDYNAMICKEYBOARD  = "getDynamicKeyboardAction";
  public static final String GETCHALLENGEKEYACTION = "getChallengeKeyAction";
  
  public static final String REACTIVATION = "seatoken/reactivation";
}
