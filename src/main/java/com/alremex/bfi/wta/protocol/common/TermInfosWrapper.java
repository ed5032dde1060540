/*
 * Fetches terminal information records from a SeaClient at several detail levels, and stamps each
 * with the value from getExtendedSDKVersion before returning it. Each getter changes the object
 * the client returned in place rather than building a new record.
 */
package com.alremex.bfi.wta.protocol.common;

import com.alremex.bfi.sea.session.SeaClient;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.wta.high.text.ConstantStrings;

public class TermInfosWrapper {
  
  /**
   * Set only by the constructor and read by all four getters, so a null client fails on the first
   * getter call.
   */
  private SeaClient informationProvider;

  
  public TermInfosWrapper(final SeaClient client) {
    informationProvider = client;
  }

  /*
   * Provides the extended SDK version.
   */
  public  String getExtendedSDKVersion(){
    // Every getter writes this result into setSdkVersion, so changing it changes the version on
    // all returned records.
    return ConstantStrings.emptyString();
  }
  
  public SEATerminalInformation getSeaTerminalInformation()
  {
    SEATerminalInformation seaTerminalInformation =  informationProvider.getTerminalInformation();
    
    //Add wta sdk version in this step
    seaTerminalInformation.setSdkVersion(getExtendedSDKVersion());
    
    return  seaTerminalInformation;
  }
  
  public SEATerminalInformation getSeaTerminalInformationWithLvl1(){
    SEATerminalInformation seaTerminalInformation =  informationProvider.getTerminalInfoLevel1();
    
    //Add wta sdk version in this step
    seaTerminalInformation.setSdkVersion(getExtendedSDKVersion());
    
    return seaTerminalInformation;
  }
  
  public SEATerminalInformation getSeaTerminalInformationWithLvl2Check(){
    // The check and result variants call different client methods but share the same
    // version-stamping step.
    SEATerminalInformation seaTerminalInformation =  informationProvider.getTerminalInfoLevel2Check();
    
    //Add wta sdk version in this step
    seaTerminalInformation.setSdkVersion(getExtendedSDKVersion());
    
    return seaTerminalInformation;
  }
  
  public SEATerminalInformation getSeaTerminalInformationWithLvl2Result(){
    SEATerminalInformation seaTerminalInformation =  informationProvider.getTerminalInfoLevel2();
    
    //Add wta sdk version in this step
    seaTerminalInformation.setSdkVersion(getExtendedSDKVersion());
    
    return seaTerminalInformation;
  }
}
