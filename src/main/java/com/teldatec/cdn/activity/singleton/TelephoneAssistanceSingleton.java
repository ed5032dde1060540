/*
 * Holds phone-assistance data (card numbers and rates, opposition-block labels, texts and online
 * links) in one shared instance, and keeps a picture file for each number cached in the current
 * profile's files directory. getInstance builds the instance on first use: it first tries the
 * serialized copy stored under FILE_ASSISTANCE_TELEPHONE2530, and only when that returns null does
 * it create an empty instance and feed the bundled asset file to EtrangerAssistanceParser. setData
 * is the only method that changes the data, one tag and text at a time. Number and rate tags raise
 * a per-picture flag in numChanged, and the matching URL tag reads that flag to choose between
 * downloading a picture, writing a drawable fallback or keeping the cached file. save writes the
 * whole instance, flags included, back to the same file so a later load skips the asset.
 */
package com.teldatec.cdn.activity.singleton;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.teldatec.cdn.activity.TeldatecLog;
import com.teldatec.cdn.activity.R;
import com.teldatec.cdn.activity.activity.MainActivity;
import com.teldatec.cdn.activity.frais.ImportExportData;
import com.teldatec.cdn.activity.parser.EtrangerAssistanceParser;
import com.teldatec.cdn.activity.statiq.Utile;
import com.teldatec.cdn.activity.utils.CDNUtile;
import com.societegenerale.composer.coreapi.plugin.BasePlugin;

import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Classe de singleton pour information de l'assistance téléphone
 *
 */
public class TelephoneAssistanceSingleton implements Serializable {
	/**
	 * Ties the stored file to this class; a different value makes Java serialization reject every
	 * file written by earlier save() calls.
	 */
	private static final long serialVersionUID = -5933378293913533365L;

	// constantes des noeuds du WS
	private static final String NODE_NUM_OPPO1 = "numoppo1";
	/**
	 * Card tag names, three per card: number, rate and picture URL. setData matches them exactly,
	 * case included, so a tag that differs by one letter falls to the default branch and changes
	 * nothing.
	 */
	private static final String NODE_TARIF_NUM_OPPO1 = "tarifnumoppo1";
	private static final String NODE_URL_IMAGE_NUM_OPPO1 = "urlImagenumoppo1";
	private static final String NODE_NUM_OPPO2 = "numoppo2";
	private static final String NODE_TARIF_NUM_OPPO2 = "tarifnumoppo2";
	private static final String NODE_URL_IMAGE_NUM_OPPO2 = "urlImagenumoppo2";
	private static final String NODE_NUM_CLASSIC1 = "numclassic1";
	private static final String NODE_TARIF_NUM_CLASSIC1 = "tarifnumclassic1";
	private static final String NODE_URL_IMAGE_NUM_CLASSIC1 = "urlImagenumclassic1";
	private static final String NODE_NUM_CLASSIC2 = "numclassic2";
	private static final String NODE_TARIF_NUM_CLASSIC2 = "tarifnumclassic2";
	private static final String NODE_URL_IMAGE_NUM_CLASSIC2 = "urlImagenumclassic2";
	private static final String NODE_NUM_PREMIER = "numpremier";
	private static final String NODE_TARIF_NUM_PREMIER = "tarifnumnumpremier";
	private static final String NODE_URL_IMAGE_NUM_PREMIER = "urlImagenumpremier";
	private static final String NODE_NUM_INFINITE = "numinfinite";
	private static final String NODE_TARIF_NUM_INFINITE = "tarifnuminfinite";
	private static final String NODE_URL_IMAGE_NUM_INFINITE = "urlImagenuminfinite";
	private static final String NODE_NUM_PLATINUM = "numplatinum";
	private static final String NODE_TARIF_NUM_PLATINUM = "tarifnumplatinum";
	private static final String NODE_URL_IMAGE_NUM_PLATINUM = "urlImagenumplatinum";
	private static final String NODE_NUM_BUSINESS = "numbusiness";
	private static final String NODE_TARIF_NUM_BUSINESS = "tarifnumbusiness";
	private static final String NODE_URL_IMAGE_NUM_BUSINESS = "urlImagenumbusiness";
	private static final String NODE_NUM_BUSINESS_GOLD = "numbusinessgold";
	private static final String NODE_TARIF_NUM_BUSINESS_GOLD = "tarifnumbusinessgold";
	private static final String NODE_URL_IMAGE_NUM_BUSINESS_GOLD = "urlImagenumbusinessgold";
	private static final String NODE_NUM_OPPO1_ENT = "numoppo1_ENT";
	private static final String NODE_TARIF_NUM_OPPO1_ENT = "tarifnumoppo1_ENT";
	private static final String NODE_URL_IMAGE_NUM_OPPO1_ENT = "urlImagenumoppo1_ENT";
	private static final String NODE_NUM_OPPO2_ENT = "numoppo2_ENT";
	private static final String NODE_TARIF_NUM_OPPO2_ENT = "tarifnumoppo2_ENT";
	private static final String NODE_URL_IMAGE_NUM_OPPO2_ENT = "urlImagenumoppo2_ENT";
	private static final String NODE_NUM_AFFAIRES_ENT = "numaffaires_ENT";
	private static final String NODE_TARIF_NUM_AFFAIRES_ENT = "tarifnumaffaires_ENT";
	private static final String NODE_URL_IMAGE_NUM_AFFAIRES_ENT = "urlImagenumaffaires_ENT";
	private static final String NODE_NUM_AFFAIRES_GOLD_ENT = "numaffairesgold_ENT";
	private static final String NODE_TARIF_NUM_AFFAIRES_GOLD_ENT = "tarifnumaffairesgold_ENT";
	private static final String NODE_URL_IMAGE_NUM_AFFAIRES_GOLD_ENT = "urlImagenumaffairesgold_ENT";

	
	
	/**
	 * Opposition-block tag names. Most only fill a label, text, info or link field. The TelNumero
	 * tags also raise their block's picture flag, and setData uses the text of the TelPictoUrl
	 * tags only as a download address for the picture.
	 */
	private static final String NODE_OPPOCBPERSO_LIBELLE = "oppoCBPersoLibelle";
	private static final String NODE_OPPOCBPERSO_TEL_LIBELLE = "oppoCBPersoTelLibelle";
	private static final String NODE_OPPOCBPERSO_ENLIGNE_LIBELLE = "oppoCBPersoEnLigneLibelle";
	private static final String NODE_OPPOCBPERSO_ENLIGNE_URL = "oppoCBPersoEnLigneURL";
	private static final String NODE_OPPOCBPERSO_TEXTE = "oppoCBPersoTexte";
	private static final String NODE_OPPOCBPRO_LIBELLE = "oppoCBProLibelle";
	private static final String NODE_OPPOCBPRO_TELLIBELLE = "oppoCBProTelLibelle";
	private static final String NODE_OPPOCBPRO_TEXTE = "oppoCBProTexte";
	private static final String NODE_OPPOCBPARTPRO_LIBELLE = "oppoCBPartProLibelle";
	private static final String NODE_OPPOCBPARTPRO_TEL_LIBELLE = "oppoCBPartProTelLibelle";
	private static final String NODE_OPPOCBPARTPRO_TEL_NUMERO = "oppoCBPartProTelNumero";
	private static final String NODE_OPPOCBPARTPRO_TEL_PICTO_URL = "oppoCBPartProTelPictoUrl";
	private static final String NODE_OPPOCBPARTPRO_ENLIGNE_LIBELLE = "oppoCBPartProEnLigneLibelle";
	private static final String NODE_OPPOCBPARTPRO_ENLIGNE_URL = "oppoCBPartProEnLigneURL";
	private static final String NODE_OPPOCBPARTPRO_TEXTE = "oppoCBPartProTexte";
	private static final String NODE_OPPOCBPARTPRO_INFO = "oppoCBPartProInfo";
	private static final String NODE_OPPOCBENTBUSINESS_LIBELLE = "oppoCBEntBusinessLibelle";
	private static final String NODE_OPPOCBENTBUSINESS_TEL_LIBELLE = "oppoCBEntBusinessTelLibelle";
	private static final String NODE_OPPOCBENTBUSINESS_TEL_NUMERO = "oppoCBEntBusinessTelNumero";
	private static final String NODE_OPPOCBENTBUSINESS_TEL_PICTO_URL = "oppoCBEntBusinessTelPictoUrl";
	private static final String NODE_OPPOCBENTBUSINESS_ENLIGNE_LIBELLE = "oppoCBEntBusinessEnLigneLibelle";
	private static final String NODE_OPPOCBENTBUSINESS_TEXTE = "oppoCBEntBusinessTexte";
	private static final String NODE_OPPOCBENTAFFAIRE_LIBELLE = "oppoCBEntAffaireLibelle";
	private static final String NODE_OPPOCBENTAFFAIRE_TEL_LIBELLE = "oppoCBEntAffaireTelLibelle";
	private static final String NODE_OPPOCBENTAFFAIRE_TEL_NUMERO = "oppoCBEntAffaireTelNumero";
	private static final String NODE_OPPOCBENTAFFAIRE_TEL_PICTO_URL = "oppoCBEntAffaireTelPictoUrl";
	private static final String NODE_OPPOCBENTAFFAIRE_ENLIGNE_LIBELLE = "oppoCBEntAffaireEnLigneLibelle";
	private static final String NODE_OPPOCBENTAFFAIRE_ENLIGNE_URL = "oppoCBEntAffaireEnLigneURL";
	private static final String NODE_OPPOCBENTAFFAIRE_TEXTE = "oppoCBEntAffaireTexte";
	private static final String NODE_OPPOCBENT_INFO = "oppoCBEntInfo";

	/**
	 * File names of the three opposition-block pictures in the current profile's files directory;
	 * they are also their keys in numChanged.
	 */
	private static final String IMG_OPPOCBPARTPRO = "img_oppoCBPartPro2530";
	private static final String IMG_OPPOCBENTBUSINESS = "img_oppoCBEntBusiness2530";
	private static final String IMG_OPPOCBENTAFFAIRE = "img_oppoCBEntAffaire2530";

	/**
	 * Card picture file names, also used as numChanged keys. The oppo1 and oppo2 ENT tags in
	 * setData cache their pictures under the IMG_ETRANGER names below, not under IMG_OPPO1_ENT and
	 * IMG_OPPO2_ENT.
	 */
	private static final String IMG_OPPO1 = "img_oppo12530";
	private static final String IMG_OPPO2 = "img_oppo22530";
	private static final String IMG_CLASSIC1 = "img_classic12530";
	private static final String IMG_CLASSIC2 = "img_classic22530";
	private static final String IMG_PREMIER = "img_premier2530";
	private static final String IMG_INFINITE = "img_infinite2530";
	private static final String IMG_PLATINUM = "img_platinum2530";
	private static final String IMG_BUSINESS = "img_business2530";
	private static final String IMG_BUSINESS_GOLD = "img_business_gold2530";
	private static final String IMG_OPPO1_ENT = "img_oppo1_ent2530";
	private static final String IMG_OPPO2_ENT = "img_oppo2_ent2530";
	private static final String IMG_AFFAIRES_ENT = "img_affaires_ent2530";
	private static final String IMG_AFFAIRES_GOLD_ENT = "img_affaires_gold_ent2530";

	/**
	 * File names and flag keys that setData uses for the oppo1_ENT and oppo2_ENT number, rate and
	 * URL tags, so each flag and its file stay paired.
	 */
	private static final String IMG_ETRANGER_OPPO1_ENT = "img_etranger_oppo1_ent2530";
	private static final String IMG_ETRANGER_OPPO2_ENT = "img_etranger_oppo2_ent2530";

	/**
	 * Per-picture change flags keyed by IMG_* file name. A value becomes TRUE when a number or
	 * rate differs from the stored one, and FALSE when the URL tag starts a download; a missing
	 * key counts as not changed. It is an instance field of a Serializable class, so save() writes
	 * it with the data.
	 */
	private HashMap<String, Boolean> numChanged = new HashMap<String,Boolean> ();

	/**
	 * Static, so it is never part of the serialized data; it is set by getInstance and also by
	 * loadDefaultTelephoneAssistance before parsing starts.
	 */
	private static TelephoneAssistanceSingleton _instance;

	/**
	 * Opposition-block values have no initializer, so each stays null until its tag is seen or a
	 * saved copy restores it.
	 */
	private String oppoCBPersoLibelle;
	private String oppoCBPersoTelLibelle;
	private String oppoCBPersoEnLigneLibelle;
	private String oppoCBPersoEnLigneURL;
	private String oppoCBPersoTexte;
	private String oppoCBProLibelle;
	private String oppoCBProTelLibelle;
	private String oppoCBProTexte;
	private String oppoCBPartProLibelle;
	private String oppoCBPartProTelLibelle;
	private String oppoCBPartProTelNumero;
	private String oppoCBPartProEnLigneLibelle;
	private String oppoCBPartProEnLigneURL;
	private String oppoCBPartProTexte;
	private String oppoCBPartProInfo;
	private String oppoCBEntBusinessLibelle;
	private String oppoCBEntBusinessTelLibelle;
	private String oppoCBEntBusinessTelNumero;
	private String oppoCBEntBusinessTelPictoUrl;
	private String oppoCBEntBusinessTexte;
	private String oppoCBEntAffaireLibelle;
	private String oppoCBEntAffaireTelLibelle;
	private String oppoCBEntAffaireTelNumero;
	private String oppoCBEntAffaireEnLigneLibelle;
	private String oppoCBEntAffaireEnLigneURL;
	private String oppoCBEntAffaireTexte;
	private String oppoCBEntInfo;



	/**
	 * Card numbers and rates start as empty strings. A first tag with empty text therefore raises
	 * no flag, while "123" against "" sets it TRUE. Java deserialization does not run these
	 * initializers, so a field added later is null in an instance read from an older file; the
	 * null test in each setData case covers that.
	 */
	private String numoppo1 = "";
	private String tarifnumoppo1 = "";
	private String numoppo2 = "";
	private String tarifnumoppo2 = "";
	private String numclassic1 = "";
	private String tarifnumclassic1 = "";
	private String numclassic2 = "";
	private String tarifnumclassic2 = "";
	private String numpremier = "";
	private String tarifnumnumpremier = "";
	private String numinfinite = "";
	private String tarifnuminfinite = "";
	private String numplatinum = "";
	private String tarifnumplatinum = "";
	private String numbusiness = "";
	private String tarifnumbusiness = "";
	private String numbusinessgold = "";
	private String tarifnumbusinessgold = "";
	private String numoppo1_ENT = "";
	private String tarifnumoppo1_ENT = "";
	private String numoppo2_ENT = "";
	private String tarifnumoppo2_ENT = "";
	private String numaffaires_ENT = "";
	private String tarifnumaffaires_ENT = "";
	private String numaffairesgold_ENT = "";
	private String tarifnumaffairesgold_ENT = "";

	/*
	 * Constructeur privé du singleton.
	 *
	 */
	private TelephoneAssistanceSingleton() {
		//pas de code
	}

	//Mise en singleton afin de n'avoir qu'une seule instance (évite de charger à chaque fois les singletons en mémoire)
	public static TelephoneAssistanceSingleton getInstance() {
			
		// The first call pays for reading the saved file or parsing the asset. Later calls return
		// the same object for as long as the class stays loaded.
		if (_instance == null) {
			_instance = loadTelephoneAssistance();
		}
		return _instance;
	}

	/**
	 * Charge les données par défaut à partir d'un fichier local des assets
	 * singleton
	 */
	private static TelephoneAssistanceSingleton loadDefaultTelephoneAssistance() {
		// _instance is assigned before parsing, so any getInstance call made while the asset is
		// parsed returns this object instead of starting a second load.
		_instance = new TelephoneAssistanceSingleton();
		try {
			// The asset's name comes from the string resource urlLocalTelephoneAssistance, read
			// through MainActivity.currentContext. The asset itself is opened from the plugin
			// application's assets, so both contexts must be set up before the first getInstance.
			InputStream is =  BasePlugin.getPluginContext().getApplication().getAssets()
					.open(MainActivity.currentContext.getResources().getString(R.string.urlLocalTelephoneAssistance));
			if (is != null) {
				// A new parser is made for each load. Nothing here passes the instance to it, so
				// the parsed values can only reach this object through the parser's own calls.
				EtrangerAssistanceParser parser = new EtrangerAssistanceParser();
				parser.parse(is);
			}
		
		} catch (Exception e) {
			// Any exception, such as a missing asset or a parse error, is only logged. The
			// instance, empty or partly filled, is still returned and kept as the shared one, so
			// getInstance does not retry on later calls.
			TeldatecLog.w( e);
		}
		// This is the same object now held in _instance; getInstance stores it there again.
		return _instance;
	}

	/**
	 * 
	 * Charge les données du WS assistance téléphone
	 * singleton
	 */
	private static TelephoneAssistanceSingleton loadTelephoneAssistance() {
		// Reads the copy that save() writes under the same file name.
		ImportExportData importExportData = new ImportExportData(MainActivity.currentContext.getContext());
		Object saved = importExportData
				.importDataSerialisable("FILE_ASSISTANCE_TELEPHONE2530");
		// The stored object is cast directly, so a file holding another type throws
		// ClassCastException here. A null result makes the method fall back to the bundled asset.
		if (saved != null) {
			return (TelephoneAssistanceSingleton) saved;
		} else {
			return loadDefaultTelephoneAssistance();
		}
	}
	
	/**
	 * Enregistre l'assistance téléphoneSingleton
	 */
	public static void save() {
		// Writes the current shared instance, numChanged included, under the name
		// loadTelephoneAssistance reads. If nothing has been loaded yet, getInstance loads it
		// first, so the instance passed is never null.
		ImportExportData importExportData = new ImportExportData(MainActivity.currentContext.getContext());
		importExportData.exportDataSerialisable(TelephoneAssistanceSingleton.getInstance(),
				"FILE_ASSISTANCE_TELEPHONE2530");
	}

	/**
	 * Plain getters with no copying or defaults. Opposition-block values may be null; card numbers
	 * and rates start as empty strings.
	 */
	public String getOppoCBPersoLibelle() {
		return oppoCBPersoLibelle;
	}

	public String getOppoCBPersoTelLibelle() {
		return oppoCBPersoTelLibelle;
	}

	public String getOppoCBPersoEnLigneLibelle() {
		return oppoCBPersoEnLigneLibelle;
	}

	public String getOppoCBPersoEnLigneURL() {
		return oppoCBPersoEnLigneURL;
	}

	public String getOppoCBPersoTexte() {
		return oppoCBPersoTexte;
	}

	public String getOppoCBProLibelle() {
		return oppoCBProLibelle;
	}

	public String getOppoCBProTelLibelle() {
		return oppoCBProTelLibelle;
	}

	public String getOppoCBProTexte() {
		return oppoCBProTexte;
	}

	public String getOppoCBPartProLibelle() {
		return oppoCBPartProLibelle;
	}

	public String getOppoCBPartProTelLibelle() {
		return oppoCBPartProTelLibelle;
	}

	public String getOppoCBPartProTelNumero() {
		return oppoCBPartProTelNumero;
	}

	public String getOppoCBPartProEnLigneLibelle() {
		return oppoCBPartProEnLigneLibelle;
	}

	public String getOppoCBPartProEnLigneURL() {
		return oppoCBPartProEnLigneURL;
	}

	public String getOppoCBPartProTexte() {
		return oppoCBPartProTexte;
	}

	public String getOppoCBPartProInfo() {
		return oppoCBPartProInfo;
	}

	public String getOppoCBEntBusinessLibelle() {
		return oppoCBEntBusinessLibelle;
	}

	public String getOppoCBEntBusinessTelLibelle() {
		return oppoCBEntBusinessTelLibelle;
	}

	public String getOppoCBEntBusinessTelNumero() {
		return oppoCBEntBusinessTelNumero;
	}

	public String getOppoCBEntBusinessTelPictoUrl() {
		return oppoCBEntBusinessTelPictoUrl;
	}

	public String getOppoCBEntBusinessTexte() {
		return oppoCBEntBusinessTexte;
	}

	public String getOppoCBEntAffaireLibelle() {
		return oppoCBEntAffaireLibelle;
	}

	public String getOppoCBEntAffaireTelLibelle() {
		return oppoCBEntAffaireTelLibelle;
	}

	public String getOppoCBEntAffaireTelNumero() {
		return oppoCBEntAffaireTelNumero;
	}

	public String getOppoCBEntAffaireEnLigneLibelle() {
		return oppoCBEntAffaireEnLigneLibelle;
	}

	public String getOppoCBEntAffaireEnLigneURL() {
		return oppoCBEntAffaireEnLigneURL;
	}

	public String getOppoCBEntAffaireTexte() {
		return oppoCBEntAffaireTexte;
	}

	public String getOppoCBEntInfo() {
		return oppoCBEntInfo;
	}


	public String getNumoppo1() {
		return numoppo1;
	}

	public String getTarifnumoppo1() {
		return tarifnumoppo1;
	}

	public String getNumclassic1() {
		return numclassic1;
	}

	public String getTarifnumclassic1() {
		return tarifnumclassic1;
	}

	public String getNumclassic2() {
		return numclassic2;
	}

	public String getTarifnumclassic2() {
		return tarifnumclassic2;
	}

	public String getNumpremier() {
		return numpremier;
	}

	public String getTarifnumnumpremier() {
		return tarifnumnumpremier;
	}

	public String getNuminfinite() {
		return numinfinite;
	}

	public String getTarifnuminfinite() {
		return tarifnuminfinite;
	}

	public String getNumplatinum() {
		return numplatinum;
	}

	public String getTarifnumplatinum() {
		return tarifnumplatinum;
	}

	public String getNumbusiness() {
		return numbusiness;
	}

	public String getTarifnumbusiness() {
		return tarifnumbusiness;
	}

	public String getNumbusinessgold() {
		return numbusinessgold;
	}

	public String getTarifnumbusinessgold() {
		return tarifnumbusinessgold;
	}

	/**
	 * The ENT getters drop the underscore of their field names but return those same fields.
	 */
	public String getNumoppo1ENT() {
		return numoppo1_ENT;
	}

	public String getNumoppo2ENT() {
		return numoppo2_ENT;
	}

	public String getNumaffairesENT() {
		return numaffaires_ENT;
	}

	public String getNumaffairesgoldENT() {
		return numaffairesgold_ENT;
	}

	public String getTarifnumaffairesENT() {
		return tarifnumaffaires_ENT;
	}

	public String getTarifnumaffairesgoldENT() {
		return tarifnumaffairesgold_ENT;
	}



	/**
	 * Stores one tag/text pair. Plain tags overwrite their field. Number, rate and TelNumero tags
	 * compare the text with the old value and raise their picture's flag when it differs. URL and
	 * TelPictoUrl tags use the text as a download address and refresh the cached picture file.
	 * When the old value is non-null, text must be non-null too, because text.equals is called on
	 * it.
	 */
	public void setData(String tag, String text) {
		// A null tag throws NullPointerException from the String switch. A tag repeated in one
		// feed overwrites the earlier value, and it re-runs the comparison or the picture logic
		// each time.
		switch (tag) {
		case NODE_OPPOCBPERSO_LIBELLE:
			oppoCBPersoLibelle = text;
			break;

		case NODE_OPPOCBPERSO_TEL_LIBELLE:
			oppoCBPersoTelLibelle = text;
			break;

		case NODE_OPPOCBPERSO_ENLIGNE_LIBELLE:
			oppoCBPersoEnLigneLibelle = text;
			break;

		case NODE_OPPOCBPERSO_ENLIGNE_URL:
			oppoCBPersoEnLigneURL = text;
			break;

		case NODE_OPPOCBPERSO_TEXTE:
			oppoCBPersoTexte = text;
			break;

		case NODE_OPPOCBPRO_LIBELLE:
			oppoCBProLibelle = text;
			break;

		case NODE_OPPOCBPRO_TELLIBELLE:
			oppoCBProTelLibelle = text;
			break;

		case NODE_OPPOCBPRO_TEXTE:
			oppoCBProTexte = text;
			break;

		case NODE_OPPOCBPARTPRO_LIBELLE:
			oppoCBPartProLibelle = text;
			break;

		case NODE_OPPOCBPARTPRO_TEL_LIBELLE:
			oppoCBPartProTelLibelle = text;
			break;

		case NODE_OPPOCBPARTPRO_TEL_NUMERO:
			// The field starts null, so the first number always raises the flag: null then "123"
			// sets TRUE. "123" then "123" leaves the flag as it was, which may still be TRUE from
			// an earlier change.
			if(oppoCBPartProTelNumero ==null || !text.equals(oppoCBPartProTelNumero)){
				numChanged.put(IMG_OPPOCBPARTPRO, Boolean.TRUE);
			}
			// The value is stored after the comparison, so the next tag for this block compares
			// against it.
			oppoCBPartProTelNumero = text;
			break;

		// There are three outcomes. Offline with no cached file, the bundled drawable is written
		// under the picture name. Otherwise, a raised flag or a missing file clears the flag and
		// calls saveImageNum with the URL text and the same drawable. Otherwise the cached file is
		// kept as is.
		case NODE_OPPOCBPARTPRO_TEL_PICTO_URL:
			//Si pas de connexion et que l'image n'est pas cachée alors on utilise l'image du drawable
			if(!Utile.checkConnection() && !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_OPPOCBPARTPRO)){
				// The offline branch leaves numChanged untouched, so a pending TRUE still leads to
				// a download on a later URL tag. Once this drawable file exists, a later URL tag
				// with no raised flag keeps it and downloads nothing.
				Bitmap bitmap = BitmapFactory.decodeResource(BasePlugin.getPluginContext().getApplication()
						.getResources(), R.drawable.img_opposition1);
				CDNUtile.createFileCacheImgNum(IMG_OPPOCBPARTPRO, bitmap);
			}else if(Boolean.TRUE.equals(numChanged.get(IMG_OPPOCBPARTPRO)) || !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_OPPOCBPARTPRO))
			{
				// With a cached file present and the flag TRUE, this branch runs even when
				// checkConnection reports no connection, because the first test needs a missing
				// file. The flag is cleared before saveImageNum, whatever it does.
				numChanged.put(IMG_OPPOCBPARTPRO, Boolean.FALSE);
				CDNUtile.saveImageNum(text, IMG_OPPOCBPARTPRO, BasePlugin.getPluginContext().getApplication().getResources(),
						R.drawable.img_opposition1);
			}
			break;

		case NODE_OPPOCBPARTPRO_ENLIGNE_LIBELLE:
			oppoCBPartProEnLigneLibelle = text;
			break;

		case NODE_OPPOCBPARTPRO_ENLIGNE_URL:
			oppoCBPartProEnLigneURL = text;
			break;

		case NODE_OPPOCBPARTPRO_TEXTE:
			oppoCBPartProTexte = text;
			break;

		case NODE_OPPOCBPARTPRO_INFO:
			oppoCBPartProInfo = text;
			break;

		case NODE_OPPOCBENTBUSINESS_LIBELLE:
			oppoCBEntBusinessLibelle = text;
			break;

		case NODE_OPPOCBENTBUSINESS_TEL_LIBELLE:
			oppoCBEntBusinessTelLibelle = text;
			break;

		case NODE_OPPOCBENTBUSINESS_TEL_NUMERO:
			if(oppoCBEntBusinessTelNumero ==null || !text.equals(oppoCBEntBusinessTelNumero)){
				numChanged.put(IMG_OPPOCBENTBUSINESS, Boolean.TRUE);
			}
			oppoCBEntBusinessTelNumero = text;
			break;

		// The enterprise business picture follows the same three-way choice, with its own file
		// name and flag, and the same drawable as the part-pro picture.
		case NODE_OPPOCBENTBUSINESS_TEL_PICTO_URL:
			//Si pas de connexion et que l'image n'est pas cachée alors on utilise l'image du drawable
			if(!Utile.checkConnection() && !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_OPPOCBENTBUSINESS)){
				Bitmap bitmap = BitmapFactory.decodeResource(BasePlugin.getPluginContext().getApplication()
						.getResources(), R.drawable.img_opposition1);
				
				CDNUtile.createFileCacheImgNum(IMG_OPPOCBENTBUSINESS, bitmap);
			}else if(Boolean.TRUE.equals(numChanged.get(IMG_OPPOCBENTBUSINESS)) || !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_OPPOCBENTBUSINESS))
			{
				numChanged.put(IMG_OPPOCBENTBUSINESS, Boolean.FALSE);
				CDNUtile.saveImageNum(text, IMG_OPPOCBENTBUSINESS, BasePlugin.getPluginContext().getApplication().getResources(),
						R.drawable.img_opposition1);
			}
			break;

		case NODE_OPPOCBENTBUSINESS_TEXTE:
			oppoCBEntBusinessTexte = text;
			break;

		case NODE_OPPOCBENTAFFAIRE_LIBELLE:
			oppoCBEntAffaireLibelle = text;
			break;

		case NODE_OPPOCBENTAFFAIRE_TEL_LIBELLE:
			oppoCBEntAffaireTelLibelle = text;
			break;

		case NODE_OPPOCBENTAFFAIRE_TEL_NUMERO:
			if(oppoCBEntAffaireTelNumero ==null || !text.equals(oppoCBEntAffaireTelNumero)){
				numChanged.put(IMG_OPPOCBENTAFFAIRE, Boolean.TRUE);
			}
			oppoCBEntAffaireTelNumero = text;
			break;

		case NODE_OPPOCBENTAFFAIRE_TEL_PICTO_URL:
			//Si pas de connexion et que l'image n'est pas cachée alors on utilise l'image du drawable
			if(!Utile.checkConnection() && !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_OPPOCBENTAFFAIRE)){
				// The enterprise affaire picture falls back to the img_etranger_oppo2_ent
				// drawable, the same one the oppo2 ENT card uses.
				Bitmap bitmap = BitmapFactory.decodeResource(BasePlugin.getPluginContext().getApplication()
						.getResources(), R.drawable.img_etranger_oppo2_ent);
				
				CDNUtile.createFileCacheImgNum(IMG_OPPOCBENTAFFAIRE, bitmap);
			}else if(Boolean.TRUE.equals(numChanged.get(IMG_OPPOCBENTAFFAIRE)) || !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_OPPOCBENTAFFAIRE))
			{
				numChanged.put(IMG_OPPOCBENTAFFAIRE, Boolean.FALSE);
				CDNUtile.saveImageNum(text, IMG_OPPOCBENTAFFAIRE, BasePlugin.getPluginContext().getApplication().getResources(),
						R.drawable.img_etranger_oppo2_ent);
			}
			break;

		case NODE_OPPOCBENTAFFAIRE_ENLIGNE_LIBELLE:
			oppoCBEntAffaireEnLigneLibelle = text;
			break;

		case NODE_OPPOCBENTAFFAIRE_ENLIGNE_URL:
			oppoCBEntAffaireEnLigneURL = text;
			break;

		case NODE_OPPOCBENTAFFAIRE_TEXTE:
			oppoCBEntAffaireTexte = text;
			break;

		case NODE_OPPOCBENT_INFO:
			oppoCBEntInfo = text;
			break;

		case NODE_NUM_OPPO1:

			// Number and rate tags share one flag per card, so a change in either makes the next
			// URL tag fetch the picture again. For example, numoppo1 "" then "123" sets IMG_OPPO1
			// to TRUE even if the rate is unchanged.
			if(numoppo1 ==null || !text.equals(numoppo1)){
				numChanged.put(IMG_OPPO1, Boolean.TRUE);
			}
			numoppo1 = text;
			break;
		case NODE_TARIF_NUM_OPPO1:
			// A rate change alone is enough: tarifnumoppo1 "a" then "b" raises the same IMG_OPPO1
			// flag as a number change.
			if(tarifnumoppo1 ==null || !text.equals(tarifnumoppo1)){
				numChanged.put(IMG_OPPO1, Boolean.TRUE);
			}
			tarifnumoppo1 = text;
			break;
		// Worked cases: online with the file present and the flag FALSE or absent, both tests fail
		// and the file is kept. Online with the file deleted, the file-exists test is false, so
		// the flag is cleared and the picture is fetched from the URL text.
		case NODE_URL_IMAGE_NUM_OPPO1:
			//Si pas de connexion et que l'image n'est pas cachée alors on utilise l'image du drawable
			if(!Utile.checkConnection() && !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_OPPO1)){
				// Card pictures decode their drawable through MainActivity.currentContext
				// resources; the opposition-block pictures above use the plugin application's
				// resources.
				Bitmap bitmap = BitmapFactory.decodeResource(MainActivity.currentContext.getResources(), R.drawable.img_oppo1);
				CDNUtile.createFileCacheImgNum(IMG_OPPO1, bitmap);
			}else if(Boolean.TRUE.equals(numChanged.get(IMG_OPPO1)) || !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_OPPO1))
			{
				// A flag that no number or rate tag stored yet reads as clear. In one feed, number
				// and rate tags must come before the URL tag for the change to be applied in the
				// same pass. A flag
				// raised afterwards stays TRUE until the next URL tag, or until after save() and
				// reload. The flag is cleared before the download and does not record whether
				// saveImageNum succeeded. Only the file-exists test brings a retry.
				numChanged.put(IMG_OPPO1, Boolean.FALSE);
				CDNUtile.saveImageNum(text, IMG_OPPO1, MainActivity.currentContext.getResources(), R.drawable.img_oppo1);
			}
			break;
		case NODE_NUM_OPPO2:

			if(numoppo2 ==null || !text.equals(numoppo2)){
				numChanged.put(IMG_OPPO2, Boolean.TRUE);
			}
			numoppo2 = text;
			break;
		case NODE_TARIF_NUM_OPPO2:
			if(tarifnumoppo2 ==null || !text.equals(tarifnumoppo2)){
				numChanged.put(IMG_OPPO2, Boolean.TRUE);
			}
			tarifnumoppo2 = text;
			break;
		case NODE_URL_IMAGE_NUM_OPPO2:
			//Si pas de connexion et que l'image n'est pas cachée alors on utilise l'image du drawable
			if(!Utile.checkConnection() && !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_OPPO2)){
				Bitmap bitmap = BitmapFactory.decodeResource(MainActivity.currentContext.getResources(), R.drawable.img_oppo2);
				// The bitmap is handed straight to createFileCacheImgNum; decodeResource returns
				// null if the drawable cannot be decoded.
				CDNUtile.createFileCacheImgNum(IMG_OPPO2, bitmap);

			}else if(Boolean.TRUE.equals(numChanged.get(IMG_OPPO2)) || !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_OPPO2))
			{
				numChanged.put(IMG_OPPO2, Boolean.FALSE);
				CDNUtile.saveImageNum(text, IMG_OPPO2, MainActivity.currentContext.getResources(), R.drawable.img_oppo2);
			}
			break;
		// The classic, premier, infinite, platinum, business and business-gold cards repeat the
		// oppo pattern, each with its own field pair, flag key and drawable.
		case NODE_NUM_CLASSIC1:
			if(numclassic1 ==null || !text.equals(numclassic1)){
				numChanged.put(IMG_CLASSIC1, Boolean.TRUE);
			}
			numclassic1 = text;
			break;
		case NODE_TARIF_NUM_CLASSIC1:
			if(tarifnumclassic1 ==null || !text.equals(tarifnumclassic1)){
				numChanged.put(IMG_CLASSIC1, Boolean.TRUE);
			}
			tarifnumclassic1 = text;
			break;
		case NODE_URL_IMAGE_NUM_CLASSIC1:
			//Si pas de connexion et que l'image n'est pas cachée alors on utilise l'image du drawable
			if(!Utile.checkConnection() && !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_CLASSIC1)){
				Bitmap bitmap = BitmapFactory.decodeResource(MainActivity.currentContext.getResources(), R.drawable.img_classic1);
				CDNUtile.createFileCacheImgNum(IMG_CLASSIC1, bitmap);
			}
			else if(Boolean.TRUE.equals(numChanged.get(IMG_CLASSIC1)) || !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_CLASSIC1))
			{
				numChanged.put(IMG_CLASSIC1, Boolean.FALSE);
				CDNUtile.saveImageNum(text, IMG_CLASSIC1, MainActivity.currentContext.getResources(), R.drawable.img_classic1);
			}
			break;
		case NODE_NUM_CLASSIC2:

			if(numclassic2 ==null || !text.equals(numclassic2)){
				numChanged.put(IMG_CLASSIC2, Boolean.TRUE);
			}
			numclassic2 = text;
			break;
		case NODE_TARIF_NUM_CLASSIC2:
			if(tarifnumclassic2 ==null || !text.equals(tarifnumclassic2)){
				numChanged.put(IMG_CLASSIC2, Boolean.TRUE);
			}
			tarifnumclassic2 = text;
			break;
		case NODE_URL_IMAGE_NUM_CLASSIC2:
			//Si pas de connexion et que l'image n'est pas cachée alors on utilise l'image du drawable
			if(!Utile.checkConnection() && !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_CLASSIC2)){
				Bitmap bitmap = BitmapFactory.decodeResource(MainActivity.currentContext.getResources(), R.drawable.img_classic2);
				CDNUtile.createFileCacheImgNum(IMG_CLASSIC2, bitmap);
			}else if(Boolean.TRUE.equals(numChanged.get(IMG_CLASSIC2)) || !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_CLASSIC2))
			{
				numChanged.put(IMG_CLASSIC2, Boolean.FALSE);
				CDNUtile.saveImageNum(text, IMG_CLASSIC2, MainActivity.currentContext.getResources(), R.drawable.img_classic2);
			}
			break;
		case NODE_NUM_PREMIER:
			if(numpremier ==null || !text.equals(numpremier)){
				numChanged.put(IMG_PREMIER, Boolean.TRUE);
			}
			numpremier = text;
			break;
		case NODE_TARIF_NUM_PREMIER:
			if(tarifnumnumpremier ==null || !text.equals(tarifnumnumpremier)){
				numChanged.put(IMG_PREMIER, Boolean.TRUE);
			}
			tarifnumnumpremier = text;
			break;
		case NODE_URL_IMAGE_NUM_PREMIER:
			//Si pas de connexion et que l'image n'est pas cachée alors on utilise l'image du drawable
			if(!Utile.checkConnection() && !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_PREMIER)){
				Bitmap bitmap = BitmapFactory.decodeResource(MainActivity.currentContext.getResources(), R.drawable.img_premier);
				CDNUtile.createFileCacheImgNum(IMG_PREMIER, bitmap);
			}else if(Boolean.TRUE.equals(numChanged.get(IMG_PREMIER)) || !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_PREMIER))
			{
				numChanged.put(IMG_PREMIER, Boolean.FALSE);
				CDNUtile.saveImageNum(text, IMG_PREMIER, MainActivity.currentContext.getResources(), R.drawable.img_premier);
			}
			break;
		case NODE_NUM_INFINITE:
			if(numinfinite ==null || !text.equals(numinfinite)){
				numChanged.put(IMG_INFINITE, Boolean.TRUE);
			}
			numinfinite = text;
			break;
		case NODE_TARIF_NUM_INFINITE:
			if(tarifnuminfinite ==null || !text.equals(tarifnuminfinite)){
				numChanged.put(IMG_INFINITE, Boolean.TRUE);
			}
			tarifnuminfinite = text;
			break;
		case NODE_URL_IMAGE_NUM_INFINITE:
			//Si pas de connexion et que l'image n'est pas cachée alors on utilise l'image du drawable
			if(!Utile.checkConnection() && !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_INFINITE)){
				Bitmap bitmap = BitmapFactory.decodeResource(MainActivity.currentContext.getResources(), R.drawable.img_infinite);
				CDNUtile.createFileCacheImgNum(IMG_INFINITE, bitmap);
			}else if(Boolean.TRUE.equals(numChanged.get(IMG_INFINITE)) || !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_INFINITE))
			{
				numChanged.put(IMG_INFINITE, Boolean.FALSE);
				CDNUtile.saveImageNum(text, IMG_INFINITE, MainActivity.currentContext.getResources(), R.drawable.img_infinite);
			}
			break;
		case NODE_NUM_PLATINUM:
			if(numplatinum ==null || !text.equals(numplatinum)){
				numChanged.put(IMG_PLATINUM, Boolean.TRUE);
			}
			numplatinum = text;
			break;
		case NODE_TARIF_NUM_PLATINUM:
			if(tarifnumplatinum ==null || !text.equals(tarifnumplatinum)){
				numChanged.put(IMG_PLATINUM, Boolean.TRUE);
			}
			tarifnumplatinum = text;
			break;
		case NODE_URL_IMAGE_NUM_PLATINUM:
			//Si pas de connexion et que l'image n'est pas cachée alors on utilise l'image du drawable
			if(!Utile.checkConnection() && !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_PLATINUM)){
				Bitmap bitmap = BitmapFactory.decodeResource(MainActivity.currentContext.getResources(), R.drawable.img_platinum);
				CDNUtile.createFileCacheImgNum(IMG_PLATINUM, bitmap);
			}else if(Boolean.TRUE.equals(numChanged.get(IMG_PLATINUM)) || !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_PLATINUM))
			{
				numChanged.put(IMG_PLATINUM, Boolean.FALSE);
				CDNUtile.saveImageNum(text, IMG_PLATINUM, MainActivity.currentContext.getResources(), R.drawable.img_platinum);
			}
			break;
		case NODE_NUM_BUSINESS:
			if(numbusiness ==null || !text.equals(numbusiness)){
				numChanged.put(IMG_BUSINESS, Boolean.TRUE);
			}
			numbusiness = text;
			break;
		case NODE_TARIF_NUM_BUSINESS:
			if(tarifnumbusiness ==null || !text.equals(tarifnumbusiness)){
				numChanged.put(IMG_BUSINESS, Boolean.TRUE);
			}
			tarifnumbusiness = text;
			break;
		case NODE_URL_IMAGE_NUM_BUSINESS:
			//Si pas de connexion et que l'image n'est pas cachée alors on utilise l'image du drawable
			if(!Utile.checkConnection() && !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_BUSINESS)){
				Bitmap bitmap = BitmapFactory.decodeResource(MainActivity.currentContext.getResources(), R.drawable.img_business);
				CDNUtile.createFileCacheImgNum(IMG_BUSINESS, bitmap);
			}else if(Boolean.TRUE.equals(numChanged.get(IMG_BUSINESS)) || !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_BUSINESS))
			{
				numChanged.put(IMG_BUSINESS, Boolean.FALSE);
				CDNUtile.saveImageNum(text, IMG_BUSINESS, MainActivity.currentContext.getResources(), R.drawable.img_business);
			}
			break;
		case NODE_NUM_BUSINESS_GOLD:
			if(numbusinessgold ==null || !text.equals(numbusinessgold)){
				numChanged.put(IMG_BUSINESS_GOLD, Boolean.TRUE);
			}
			numbusinessgold = text;
			break;
		case NODE_TARIF_NUM_BUSINESS_GOLD:
			if(tarifnumbusinessgold ==null || !text.equals(tarifnumbusinessgold)){
				numChanged.put(IMG_BUSINESS_GOLD, Boolean.TRUE);
			}
			tarifnumbusinessgold = text;
			break;
		case NODE_URL_IMAGE_NUM_BUSINESS_GOLD:
			//Si pas de connexion et que l'image n'est pas cachée alors on utilise l'image du drawable
			if(!Utile.checkConnection() && !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_BUSINESS_GOLD)){
				Bitmap bitmap = BitmapFactory.decodeResource(MainActivity.currentContext.getResources(), R.drawable.img_business_gold);
				CDNUtile.createFileCacheImgNum(IMG_BUSINESS_GOLD, bitmap);
			}else if(Boolean.TRUE.equals(numChanged.get(IMG_BUSINESS_GOLD)) || !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_BUSINESS_GOLD))
			{
				numChanged.put(IMG_BUSINESS_GOLD, Boolean.FALSE);
				CDNUtile.saveImageNum(text, IMG_BUSINESS_GOLD, MainActivity.currentContext.getResources(), R.drawable.img_business_gold);
			}
			break;
		// The oppo1 ENT number and rate raise the flag keyed IMG_ETRANGER_OPPO1_ENT, the name its
		// URL tag reads and caches under.
		case NODE_NUM_OPPO1_ENT:
			if(numoppo1_ENT ==null || !text.equals(numoppo1_ENT)){
				numChanged.put(IMG_ETRANGER_OPPO1_ENT, Boolean.TRUE);
			}
			numoppo1_ENT = text;
			break;
		case NODE_TARIF_NUM_OPPO1_ENT:
			if(tarifnumoppo1_ENT ==null || !text.equals(tarifnumoppo1_ENT)){
				numChanged.put(IMG_ETRANGER_OPPO1_ENT, Boolean.TRUE);
			}
			tarifnumoppo1_ENT = text;
			break;
		case NODE_URL_IMAGE_NUM_OPPO1_ENT:
			//Si pas de connexion et que l'image n'est pas cachée alors on utilise l'image du drawable
			if(!Utile.checkConnection() && !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_ETRANGER_OPPO1_ENT)){
				Bitmap bitmap = BitmapFactory.decodeResource(MainActivity.currentContext.getResources(), R.drawable.img_etranger_oppo1_ent);
				CDNUtile.createFileCacheImgNum(IMG_ETRANGER_OPPO1_ENT, bitmap);
			}else if(Boolean.TRUE.equals(numChanged.get(IMG_ETRANGER_OPPO1_ENT)) || !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_ETRANGER_OPPO1_ENT))
			{
				numChanged.put(IMG_ETRANGER_OPPO1_ENT, Boolean.FALSE);
				CDNUtile.saveImageNum(text, IMG_ETRANGER_OPPO1_ENT, MainActivity.currentContext.getResources(), R.drawable.img_etranger_oppo1_ent);
			}
			break;
		// The oppo2 ENT number and rate likewise use the IMG_ETRANGER_OPPO2_ENT key, which their
		// URL tag then checks and clears.
		case NODE_NUM_OPPO2_ENT:
			if(numoppo2_ENT ==null || !text.equals(numoppo2_ENT)){
				numChanged.put(IMG_ETRANGER_OPPO2_ENT, Boolean.TRUE);
			}
			numoppo2_ENT = text;
			break;
		case NODE_TARIF_NUM_OPPO2_ENT:
			if(tarifnumoppo2_ENT ==null || !text.equals(tarifnumoppo2_ENT)){
				numChanged.put(IMG_ETRANGER_OPPO2_ENT, Boolean.TRUE);
			}
			tarifnumoppo2_ENT = text;
			break;
		case NODE_URL_IMAGE_NUM_OPPO2_ENT:
			//Si pas de connexion et que l'image n'est pas cachée alors on utilise l'image du drawable
			if(!Utile.checkConnection() && !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_ETRANGER_OPPO2_ENT)){
				Bitmap bitmap = BitmapFactory.decodeResource(MainActivity.currentContext.getResources(), R.drawable.img_etranger_oppo2_ent);
				CDNUtile.createFileCacheImgNum(IMG_ETRANGER_OPPO2_ENT, bitmap);
			}else if(Boolean.TRUE.equals(numChanged.get(IMG_ETRANGER_OPPO2_ENT)) || !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_ETRANGER_OPPO2_ENT))
			{
				numChanged.put(IMG_ETRANGER_OPPO2_ENT, Boolean.FALSE);
				CDNUtile.saveImageNum(text, IMG_ETRANGER_OPPO2_ENT, MainActivity.currentContext.getResources(), R.drawable.img_etranger_oppo2_ent);
			}
			break;
		// Enterprise affaires cards use IMG_AFFAIRES_ENT and IMG_AFFAIRES_GOLD_ENT as both flag
		// key and file name.
		case NODE_NUM_AFFAIRES_ENT:
			if(numaffaires_ENT ==null || !text.equals(numaffaires_ENT)){
				numChanged.put(IMG_AFFAIRES_ENT, Boolean.TRUE);
			}
			numaffaires_ENT = text;
			break;
		case NODE_TARIF_NUM_AFFAIRES_ENT:
			if(tarifnumaffaires_ENT ==null || !text.equals(tarifnumaffaires_ENT)){
				numChanged.put(IMG_AFFAIRES_ENT, Boolean.TRUE);
			}
			tarifnumaffaires_ENT = text;
			break;
		case NODE_URL_IMAGE_NUM_AFFAIRES_ENT:
			//Si pas de connexion et que l'image n'est pas cachée alors on utilise l'image du drawable
			if(!Utile.checkConnection() && !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_AFFAIRES_ENT)){
				Bitmap bitmap = BitmapFactory.decodeResource(MainActivity.currentContext.getResources(), R.drawable.img_affaires_ent);
				CDNUtile.createFileCacheImgNum(IMG_AFFAIRES_ENT, bitmap);
			}else if(Boolean.TRUE.equals(numChanged.get(IMG_AFFAIRES_ENT)) || !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_AFFAIRES_ENT))
			{
				numChanged.put(IMG_AFFAIRES_ENT, Boolean.FALSE);
				CDNUtile.saveImageNum(text, IMG_AFFAIRES_ENT, MainActivity.currentContext.getResources(), R.drawable.img_affaires_ent);
			}
			break;
		case NODE_NUM_AFFAIRES_GOLD_ENT:
			if(numaffairesgold_ENT ==null || !text.equals(numaffairesgold_ENT)){
				numChanged.put(IMG_AFFAIRES_GOLD_ENT, Boolean.TRUE);
			}
			numaffairesgold_ENT = text;
			break;
		case NODE_TARIF_NUM_AFFAIRES_GOLD_ENT:
			if(tarifnumaffairesgold_ENT ==null || !text.equals(tarifnumaffairesgold_ENT)){
				numChanged.put(IMG_AFFAIRES_GOLD_ENT, Boolean.TRUE);
			}
			tarifnumaffairesgold_ENT = text;
			break;
		case NODE_URL_IMAGE_NUM_AFFAIRES_GOLD_ENT:
			//Si pas de connexion et que l'image n'est pas cachée alors on utilise l'image du drawable
			if(!Utile.checkConnection() && !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_AFFAIRES_GOLD_ENT)){
				Bitmap bitmap = BitmapFactory.decodeResource(MainActivity.currentContext.getResources(), R.drawable.img_affaires_gold_ent);
				CDNUtile.createFileCacheImgNum(IMG_AFFAIRES_GOLD_ENT, bitmap);
			}else if(Boolean.TRUE.equals(numChanged.get(IMG_AFFAIRES_GOLD_ENT)) || !Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+ "/"+ IMG_AFFAIRES_GOLD_ENT))
			{
				numChanged.put(IMG_AFFAIRES_GOLD_ENT, Boolean.FALSE);
				CDNUtile.saveImageNum(text, IMG_AFFAIRES_GOLD_ENT, MainActivity.currentContext.getResources(), R.drawable.img_affaires_gold_ent);
			}
			break;

		// Any other tag is dropped with no effect on fields, flags or files.
		default:
			break;
		}
	}
	
	
	/**
	 * These static getters return IMG_* names. Apart from the two oppo ENT names, each is a file
	 * name under which setData caches a picture in the current profile's files directory.
	 */
	public static String getImgOpposition1() {
		return IMG_OPPO1;
	}

	public static String getImgClassic1() {
		return IMG_CLASSIC1;
	}

	public static String getImgClassic2() {
		return IMG_CLASSIC2;
	}

	public static String getImgPremier() {
		return IMG_PREMIER;
	}

	public static String getImgInfinite() {
		return IMG_INFINITE;
	}

	public static String getImgPlatinum() {
		return IMG_PLATINUM;
	}

	public static String getImgBusiness() {
		return IMG_BUSINESS;
	}

	public static String getImgBusinessGold() {
		return IMG_BUSINESS_GOLD;
	}

	public static String getImgOppo1Ent() {
		return IMG_OPPO1_ENT;
	}

	public static String getImgOppo2Ent() {
		return IMG_OPPO2_ENT;
	}

	public static String  getImgAffairesEnt() {
		return IMG_AFFAIRES_ENT;
	}

	public static String getImgAffairesGoldEnt() {
		return IMG_AFFAIRES_GOLD_ENT;
	}

	/**
	 * Names of the cached opposition-block pictures that the TelPictoUrl tags write.
	 */
	public static String getImgOppoPartPro() {
		return IMG_OPPOCBPARTPRO;
	}

	public static String getImgOppoENTBUSINESS() {
		return IMG_OPPOCBENTBUSINESS;
	}

	public static String getImgOppoENTAFFAIRE() {
		return IMG_OPPOCBENTAFFAIRE;
	}

	/**
	 * Names under which setData caches the oppo1 and oppo2 ENT pictures, matching the flag keys of
	 * their number and rate tags.
	 */
	public static String getImgEtrangerOppo1Ent() {
		return IMG_ETRANGER_OPPO1_ENT;
	}

	public static String getImgEtrangerOppo2Ent() {
		return IMG_ETRANGER_OPPO2_ENT;
	}

}
