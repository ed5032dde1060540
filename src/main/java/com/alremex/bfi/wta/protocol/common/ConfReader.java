/*
 * Loads a properties file from the app's assets and can follow it to a second properties file in
 * the app's external files directory. It then validates the chosen file into a ConfigurationData.
 * getProperties opens and loads the file and picks which Properties to parse. parseConfiguration
 * walks every key, checks the five it recognises, and throws a HighLevelCodeException with a
 * specific code on the first bad value or missing required key. Key names, prefixes and accepted
 * values all come from decode, which rebuilds them from the static char table.
 */
package com.alremex.bfi.wta.protocol.common;

import android.content.Context;
import android.content.res.Resources;

import com.alremex.bfi.sea.session.SeaClient;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.exception.HighLevelCodeException;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * Reader of the configuration properties file in the assets
 */

public class ConfReader {

    /**
     * decode reads slices of this table starting at an offset, so offset plus length must stay
     * within its size. For example, decode(0, 11, mask) reads entries 0 to 10.
     */
    private static char[] encodedChars = {};

    private static long xorKey = 1967744788211530085L;

    private Context context;

    /**
     * Constructor
     * @param context Android context
     * @param sdkSession session, not used by the reader
     */
    public ConfReader(Context context, SeaClient sdkSession){
        this.context = context;
    }

    /**
     * Decodes a string from the encoded char table
     */
    private static String decode(int offset, int length, char mask) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each char is the table entry XOR index * xorKey XOR mask, truncated to 16 bits. At
            // index 0 the key term is zero, so the first char is just the entry XOR mask, and with
            // mask '\0' only the first two terms count.
            chars[index] = (char) (encodedChars[offset + index] ^ index * xorKey ^ mask);
        }
        return new String(chars);
    }

    /**
     * Parsing the properties of the configuration file
     */
    private ConfigurationData parseConfiguration(Properties properties) throws HighLevelCodeException {

            String appName = null;
            String serverURL = null;
            String certificatePath = null;
            // PIN support starts on, so a file without the PIN key keeps it on. The four other
            // values start null and are checked after the loop.
            boolean isSupportPIN = true;
            String keyHash = null;

            // Keys not matched by the branches below are ignored. Each branch sets only its own
            // variable, so key order only decides which bad value is reported first.
            Set<String> keys = properties.stringPropertyNames();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = properties.getProperty(key);

                if (key.equals(decode(42, 7, '\0').intern())) {
                        if(value != null && !value.isEmpty()) {
                            appName = value;
                        } else{
                            throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_APP_NAME_PARAM_IN_FILE);
                        }
                } else if (key.equals(decode(70, 13, '\uecd9').intern())) {
                        // Besides being non-empty, the server address must start with a fixed
                        // four-char prefix from the table.
                        if(value != null && !value.isEmpty() && value.startsWith(decode(124, 4, '\0').intern())) {
                            serverURL = value;
                        } else{
                            throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_SERVER_ADDRESS_PARAM_IN_FILE);
                        }
                } else if (key.equals(decode(49, 21, '\uc1e0').intern())) {
                        try {
                            // The certificate counts as valid only if it opens from the assets
                            // under the same folder prefix used for the config file. A failed open
                            // raises IOException, which is mapped to the missing-certificate code
                            // rather than the invalid one.
                            if (value != null && !value.isEmpty() && (context.getAssets().open(decode(0, 11, '\u7b42').intern() + value) != null)) {
                                certificatePath = value;
                            } else{
                                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_CERTIFICATE_PATH_PARAM_IN_FILE);
                            }
                        } catch (IOException ioe){
                            //the certificate could not be opened from the assets
                            throw new HighLevelCodeException(CodeErrorHighLevel.MISSING_CERTIFICATE_FILE_IN_FILE);
                        }
                } else if (key.equals(decode(83, 12, '\0').intern())) {
                        // Three spellings turn PIN support off, and three others, or an empty
                        // value, leave it on. Any other value throws. Values from
                        // stringPropertyNames keys are non-null, so isEmpty is safe here.
                        if(decode(128, 5, '\0').intern().equalsIgnoreCase(value) || decode(133, 2, '\0').intern().equalsIgnoreCase(value) || decode(135, 1, '\0').intern().equals(value)){
                            isSupportPIN = false;
                        } else if(!value.isEmpty() && !decode(136, 3, '\ua290').intern().equalsIgnoreCase(value) && !decode(139, 1, '\u6cff').intern().equals(value) && !decode(140, 4, '\0').intern().equalsIgnoreCase(value)){
                            throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_SUPPORTED_PIN_PARAM_IN_FILE);
                        }
                } else if (key.equals(decode(95, 29, '\0').intern())) {
                        // A non-empty hash list is always accepted. An empty one is accepted only
                        // when the two table strings compare equal.
                        if(value != null && (!value.isEmpty() || decode(144, 3, '\u8907').intern().equals(decode(147, 7, '\0').intern()))){
                            keyHash = value;
                        } else{
                            throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_CERTIFICATE_PK_HASH_LIST_PARAM_IN_FILE);
                        }
                }
            }
            //check if some param is missing
            if(appName == null){
                throw new HighLevelCodeException(CodeErrorHighLevel.MISSING_APP_NAME_PARAM_IN_FILE);
            }
            if(serverURL == null){
                throw new HighLevelCodeException(CodeErrorHighLevel.MISSING_SERVER_ADDRESS_PARAM_IN_FILE);
            }
            if(certificatePath == null){
                throw new HighLevelCodeException(CodeErrorHighLevel.MISSING_CERTIFICATE_PATH_PARAM_IN_FILE);
            }
            if(keyHash == null){
                throw new HighLevelCodeException(CodeErrorHighLevel.MISSING_CERTIFICATE_PK_HASH_LIST_PARAM_IN_FILE);
            }

            return new ConfigurationData(appName,serverURL,certificatePath, isSupportPIN, keyHash);
    }

    /**
     * Reads the configuration from the given assets file, or from the file it points to in the
     * app's own external files directory
     * @param fileName name of the properties file in the assets
     * @return the parsed configuration
     * @throws HighLevelCodeException if the file is missing or invalid
     */
    public ConfigurationData getProperties(String fileName) throws HighLevelCodeException {
        // The event is marked failed only in the two catch blocks. A HighLevelCodeException from
        // parseConfiguration passes through without touching it.
        MonitorEvent e = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_PROPERTIES, false);
        try{
            // The asset name is a fixed folder prefix from the table followed by fileName.
            InputStream inputStream = context.getAssets().open(decode(0, 11, '\u7b42').intern() + fileName);

            if (inputStream != null) {
                Properties prop = new Properties();
                prop.load(inputStream);
                inputStream.close();
                // Boolean.parseBoolean gives true only for "true" in any case, so an absent
                // property (null) means the assets file itself is parsed.
                boolean isExternal = Boolean.parseBoolean(prop.getProperty(decode(11, 15, '\u8398').intern()));
                if(isExternal){
                    //get external path
                    String externalPath = prop.getProperty(decode(26, 4, '\0').intern()) + decode(30, 11, '\ua935').intern();
                    String completePath = context.getExternalFilesDir(null) + decode(41, 1, '\0').intern() + externalPath;
                    //search external path
                    File externalFile = new File(completePath);
                    // A missing external file throws FileNotFoundException, an IOException, so it
                    // ends as ERROR_MISSING_CONFIG_FILE.
                    FileInputStream externalConfiguration = new FileInputStream(externalFile);
                    Properties propertiesExternal = new Properties();
                    propertiesExternal.load(externalConfiguration);
                    // Only the external file's properties are parsed. Keys in the assets file
                    // other than the redirect ones go unused on this path.
                    return this.parseConfiguration(propertiesExternal);
                } else{
                    return this.parseConfiguration(prop);
                }
            }
            // This line is reached only if open returned null instead of throwing.
            throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_INVALID_CONFIG_FILE);
        } catch(Resources.NotFoundException ex){
            e.appendMessage(ex.getMessage());
            e.fail();
            //configuration file not found
            throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_MISSING_CONFIG_FILE);
        } catch(IOException io){
            e.appendMessage(io.getMessage());
            e.fail();
            //configuration file not found
            throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_MISSING_CONFIG_FILE);
        }
    }
}
