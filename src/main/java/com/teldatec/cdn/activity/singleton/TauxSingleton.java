/*
 * Holds the rate, savings and contact-number data read from the immo, perso and epargne feeds, as
 * one lazily created, serializable instance reached through getInstance. On first use the instance
 * is restored from the file that save writes, or else rebuilt by running TauxParser over three
 * bundled asset files. setData receives one node value at a time, keyed by feed type and node
 * name. It stores each value in a field, an age/rate/TVA list, the company opposition holder, or a
 * raw text block that the parseCdata methods later turn into TauxImmo and TauxPerso beans.
 * setStartNodeParentForSpecificNode must announce the enclosing opposition block before its child
 * values arrive. The getTaux getters build each bean once and cache it in TauxStorage, while save
 * stores the TVA list as notes and then the whole instance.
 */
package com.teldatec.cdn.activity.singleton;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.teldatec.cdn.activity.TeldatecLog;
import com.teldatec.cdn.activity.R;
import com.teldatec.cdn.activity.bean.CreditTaux;
import com.teldatec.cdn.activity.bean.TauxEpargne;
import com.teldatec.cdn.activity.bean.TauxImmo;
import com.teldatec.cdn.activity.bean.TauxPerso;
import com.teldatec.cdn.activity.frais.ImportExportData;
import com.teldatec.cdn.activity.frais.bean.Note;
import com.teldatec.cdn.activity.parser.TauxParser;
import com.teldatec.cdn.activity.statiq.Utile;
import com.teldatec.cdn.activity.utils.CDNUtile;
import com.societegenerale.composer.coreapi.plugin.BasePlugin;

import java.io.InputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

/**
 * All feed data lives in instance fields, so the whole state travels through Java serialization in
 * save and load, including the numChanged flags, the raw cdata texts and the opposition holder.
 * The static _instance and the constants are not part of the stored object.
 */
public class TauxSingleton implements Serializable{

	/**
	 * File names, relative to the current profile files directory, under which setData writes
	 * number pictures. Each name is also the key of its flag in numChanged, and several getters at
	 * the end of the class return these names.
	 */
	private static final String IMG_OPPOSITION1 = "img_opposition12530";
	private static final String IMG_OPPOSITION2 = "img_opposition22530";
	private static final String IMG_BOURSE = "img_bourse2530";
	private static final String IMG_ASSISTANCE = "img_assistance2530";
	private static final String IMG_ASSISTANCE_PRO = "img_assistance_pro2530";
	private static final String IMG_CONTACT_PERSO = "img_contact_perso2530";
	private static final String IMG_CONTACT_IMMO = "img_contact_immo2530";
	private static final String IMG_OPPOCHEQUE_URL = "img_oppo_cheque_2530";
	/**
	 * Picture of the phone number in the personal oppoCB block; it is written only while the
	 * parent block is oppoCB and the phone node is the plain oppoCBTel.
	 */
	private static final String IMG_OPPOCB_PICTO_URL = "img_picto_url2530";
	private static final String IMG_OPPOSITION1_ENT = "img_opposition1_ent2530";
	private static final String IMG_OPPOSITION2_ENT = "img_opposition2_ent2530";
	/**
	 * Pictures of the first and second phone numbers of the company oppoCBEnt block, chosen by the
	 * oppoCBTel1 and oppoCBTel2 start nodes.
	 */
	private static final String IMG_TEL1_PICTO_URL = "img_tel1_picto_url2530";
	private static final String IMG_TEL2_PICTO_URL = "img_tel2_picto_url2530";
	/**serial id.*/
	private static final long serialVersionUID = -5933378293913533365L;
	/**type de flux taux immo.*/
	static final int TAUX_IMMO = 1;
	/**type de flux taux perso.*/
	static final int TAUX_PERSO = 2;
	/**type de flux taux epargne.*/
	static final int TAUX_EPARGNE = 3;
	/**instance.*/
	private static TauxSingleton _instance;
	/**taux.*/
	private static final String NODE_TAUX_VALUE = "taux";
	/**tvas.*/
	private static final String NODE_TVA_VALUE = "tauxtva";
	/**mentions.*/
	private static final String NODE_MENTIONLEGALEPERSO = "mentionLegalPerso";
	/**ages.*/
	private static final String NODE_AGE_VALUE = "valeur";
	/**fichier.*/
	private static final String NODE_FILE = "fichier";
	/**numero appel assistance pro.*/
	private static final String NODE_NUMASSISTANCE_PRO = "numPlusAssistancePro";
	/**cout appel assistance pro.*/
	private static final String NODE_COUT_APPEL_ASSISTANCE_PRO = "coutAppelAssistancePro";
	/**heure appel assistance pro.*/
	private static final String NODE_HEURE_APPEL_ASSISTANCE_PRO = "heurAppelAssistancePro";
	/**url image assistance pro.*/
	private static final String NODE_URL_IMAGE_ASSISTANCE_PRO = "urlImagenumPlusAssistancePro";
	/**numero appel assistance.*/
	private static final String NODE_NUMASSISTANCE = "numPlusAssistance";
	/**cout appel assistance.*/
	private static final String NODE_COUT_APPEL_ASSISTANCE = "coutAppelAssistance";
	/**heure appel assistance.*/
	private static final String NODE_HEURE_APPEL_ASSISTANCE = "heurAppelAssistance";
	/**url image assistance.*/
	private static final String NODE_URL_IMAGE_ASSISTANCE = "urlImagenumPlusAssistance";
	/**numero appel bourse.*/
	private static final String NODE_NUMBOURSE = "numPlusBourse";
	/**cout appel bourse.*/
	private static final String NODE_COUT_APPEL_BOURSE = "coutAppelBourse";
	/**heure appel bourse.*/
	private static final String NODE_HEURE_APPEL_BOURSE = "heurAppelBourse";
	/**url image bourse.*/
	private static final String NODE_URL_IMAGE_BOURSE = "urlImagenumPlusBourse";
	/**numero appel contact perso.*/
	private static final String NODE_NUMCONTACTPERSO = "numContactPerso";
	/**tarif appel contact perso.*/
	private static final String NODE_TARIF_NUMCONTACTPERSO = "tarifnumContactPerso";
	/**url image contact perso.*/
	private static final String NODE_URL_IMAGE_CONTACTPERSO = "urlImagenumContactPerso";
	/**numero appel contact immo.*/
	private static final String NODE_NUMCONTACTIMMO = "numContactImmo";
	/**tarif appel contact immo.*/
	private static final String NODE_TARIF_NUMCONTACTIMMO = "tarifnumContactImmo";
	/**url image contact immo.*/
	private static final String NODE_URL_IMAGE_NUMCONTACTIMMO = "urlImagenumContactImmo";
	/**url image opposition 1.*/
	private static final String NODE_IMAGE_OPPOSITION1= "urlImageOpposition1";
	/**url image opposition 2.*/
	private static final String NODE_IMAGE_OPPOSITION2= "urlImageOpposition2";
	/**libelle opposition 2.*/
	private static final String NODE_LIBELLE_OPPOSITION2= "libelleOpposition2";
	/**numero opposition 1.*/
	private static final String NODE_NUMERO_OPPOSITION1= "numeroOpposition1";
	/**tarif opposition 1.*/
	private static final String NODE_TARIF_OPPOSITION1= "tarifOpposition1";
	/**numero opposition 2.*/
	private static final String NODE_NUMERO_OPPOSITION2= "numeroOpposition2";
	/**tarif opposition 2.*/
	private static final String NODE_TARIF_OPPOSITION2= "tarifOpposition2";
	/**libelle opposition 1 ENT.*/
	private static final String NODE_LIBELLE_OPPO1_ENT = "libelleOppo1_ENT";
	/**numero opposition 1 ENT.*/
	private static final String NODE_NUMERO_OPPO1_ENT= "numeroOppo1_ENT";
	/**tarif opposition 1 ENT.*/
	private static final String NODE_TARIF_OPPO1_ENT= "tarifOppo1_ENT";
	/**libelle opposition 2 ENT.*/
	private static final String NODE_LIBELLE_OPPO2_ENT = "libelleOppo2_ENT";
	/**numero opposition 2 ENT.*/
	private static final String NODE_NUMERO_OPPO2_ENT= "numeroOppo2_ENT";
	/**tarif opposition 2 ENT.*/
	private static final String NODE_TARIF_OPPO2_ENT= "tarifOppo2_ENT";
	/**url image opposition 1 ENT.*/
	private static final String NODE_IMAGE_OPPO1_ENT= "urlImageOppo1_ENT";
	/**url image opposition 2 ENT.*/
	private static final String NODE_IMAGE_OPPO2_ENT= "urlImageOppo2_ENT";
	/**libelle opposition CB en ligne.*/
	private static final String NODE_OPPOCB_ENLIGNE_LIBELLE = "oppoCBEnLigneLibelle";
	/**url opposition CB en ligne.*/
	private static final String NODE_OPPOCB_ENLIGNE_URL = "oppoCBEnLigneUrl";
	/**info opposition CB.*/
	public static final String NODE_OPPOCB_INFO = "oppoCBInfo";
	/**numero opposition CB.*/
	public static final String NODE_OPPOCB_NUMERO = "oppoCBNumero";
	/**url picto opposition CB.*/
	public static final String NODE_OPPOCB_PICTOURL = "oppoCBPictoUrl";
	/**libelle telephone opposition CB.*/
	private static final String NODE_OPPOCB_TEL_LIBELLE = "oppoCBTelLibelle";
	/**texte opposition CB.*/
	private static final String NODE_OPPOCB_TEXTE = "oppoCBTexte";
	/**titre opposition CB.*/
	private static final String NODE_OPPOCB_TITRE = "oppoCBTitre";
	/**libelle opposition cheque.*/
	private static final String NODE_OPPOCHEQUE_LIBELLE = "oppoChequeLibelle";
	/**numero opposition cheque.*/
	private static final String NODE_OPPOCHEQUE_NUMERO = "oppoChequeNumero";
	/**url picto opposition cheque.*/
	private static final String NODE_OPPOCHEQUE_PICTO_URL = "oppoChequePictoUrl";
	/**tarif opposition cheque.*/
	private static final String NODE_OPPOCHEQUE_TARIF = "oppoChequeTarif";
	/**titre opposition cheque.*/
	private static final String NODE_OPPOCHEQUE_TITRE = "oppoChequeTitre";
	/**noeud parent opposition CB.*/
	private static final String NODE_OPPO_CB = "oppoCB";
	/**noeud parent opposition CB entreprise.*/
	private static final String NODE_OPPO_CB_ENT = "oppoCBEnt";
	/**noeud parent telephone opposition CB.*/
	private static final String NODE_OPPO_CB_TEL = "oppoCBTel";
	
	/**
	 * Tvas.
	 */
	private ArrayList<String> tvas= new ArrayList<String>();
	/**
	 * Ages.
	 */
	private ArrayList<String> ages= new ArrayList<String>();

	/**
	 * Taux.
	 */
	private ArrayList<String> taux= new ArrayList<String>();
	/**
	 * Images de numero a regenerer, par nom de fichier.
	 */
	private HashMap<String, Boolean> numChanged = new HashMap<String, Boolean>();
	/**
	 * donnees cdata.
	 */
	private String cdataImmo= "";
	
	/*CEL*/
	private float tauxcel, montantmininitialcel, trancheverstinitialcel, verstinitialdefautcel, verstmensuelmincel, trancheverstmensuelcel, verstmensueldefautcel, plafonddepotscel, dureemincel, dureemaxcel, tranchedureecel, dureedefautcel;
	/**
	 * Raw verstobligatoire text for CEL. parseCdataCEL makes it false only for the exact,
	 * case-sensitive value NON, so null or "non" both give true. The float fields of each product
	 * stay 0f until their node arrives, and they also read as 0f when getFloat cannot parse the
	 * value.
	 */
	private String verstobligatoirecel, mentionscel, mentions2cel;
	/*CSL*/
	private float tauxcsl, montantmininitialcsl, trancheverstinitialcsl, verstinitialdefautcsl, verstmensuelmincsl, trancheverstmensuelcsl, verstmensueldefautcsl, plafonddepotscsl, dureemincsl, dureemaxcsl, tranchedureecsl, dureedefautcsl;
	/**
	 * CSL keeps both mentions and mentions2, and parseCdataCSL copies both to the bean.
	 */
	private String verstobligatoirecsl, mentionscsl, mentions2csl;
	/*LDD*/
	private float tauxldd, montantmininitialldd, trancheverstinitialldd, verstinitialdefautldd, verstmensuelminldd, trancheverstmensuelldd, verstmensueldefautldd, plafonddepotsldd, dureeminldd, dureemaxldd, tranchedureeldd, dureedefautldd;
	/**
	 * For LDD a null verstobligatoireldd gives false in parseCdataLDD, where the other products
	 * give true. LDD has no mentions2 field.
	 */
	private String verstobligatoireldd, mentionsldd;
	/*LIVRET A*/
	private float tauxlivretA, montantmininitiallivretA, trancheverstinitiallivretA, verstinitialdefautlivretA, verstmensuelminlivretA, trancheverstmensuellivretA, verstmensueldefautlivretA, plafonddepotslivretA, dureeminlivretA, dureemaxlivretA, tranchedureelivretA, dureedefautlivretA;
	/**
	 * Livret A keeps one mentions text; parseCdataLivretA sets no mentions2 on its bean.
	 */
	private String verstobligatoirelivretA, mentionslivretA;
	/*LIVRET JEUNE*/
	private float tauxlivretjeune, montantmininitiallivretjeune, trancheverstinitiallivretjeune, verstinitialdefautlivretjeune, verstmensuelminlivretjeune, trancheverstmensuellivretjeune, verstmensueldefautlivretjeune, plafonddepotslivretjeune, dureeminlivretjeune, dureemaxlivretjeune, tranchedureelivretjeune, dureedefautlivretjeune;
	/**
	 * Livret Jeune, like Livret A, has a single mentions text.
	 */
	private String verstobligatoirelivretjeune, mentionslivretjeune;
	/*PEL*/
	private float tauxpel, montantmininitialpel, trancheverstinitialpel, verstinitialdefautpel, verstmensuelminpel, trancheverstmensuelpel, verstmensueldefautpel, plafonddepotspel, dureeminpel, dureemaxpel, tranchedureepel, dureedefautpel;
	/**
	 * PEL keeps mentions and mentions2, both copied by parseCdataPEL.
	 */
	private String verstobligatoirepel, mentionspel, mentions2pel;
	/**noeud parent courant (oppoCB ou oppoCBEnt).*/
	private String currentParentOppoCbNode;
	/**noeud telephone courant (oppoCBTel, oppoCBTel1 ou oppoCBTel2).*/
	private String currentParentOppoTelNode;
	/**donnees cdata.*/
	private String cdataPerso= "";
	/**
	 * Title, info, text, online label, online URL and phone label of the personal oppoCB block.
	 * setData fills them only while currentParentOppoCbNode is oppoCB; the same nodes under
	 * oppoCBEnt go to oppoCBEnt instead. With no initializer they stay null until their node
	 * arrives.
	 */
	private String oppoCBTitre;
	/**
	 * Public and mutable, so callers can also read or overwrite it directly. Its getter returns
	 * the same field.
	 */
	public String oppoCBInfo = "";
	/**le numero de teléphone.*/
	public String oppoCBNumero = "";
	/**
	 * Set from the oppoCBTexte node only while the parent block is oppoCB.
	 */
	private String oppoCBTexte;
	private String oppoCBEnLigneLibelle;
	private String oppoCBEnLigneURL;
	/**
	 * Set only when the block is oppoCB and the phone node is oppoCBTel at the same time.
	 */
	private String oppoCBTelLibelle;
	/** les oppositions cheque.**/
	private String oppoChequeNumero;
	/** les oppositions cheque.**/
	private String oppoChequeTitre;
	/** les oppositions cheque.**/
	private String oppoChequeLibelle;
	/** les oppositions cheque.**/
	private String oppoChequeTarif;
	/**
	 * numero opposition 1.
	 */
	private String numeroOpposition1 = "";
	/**
	 * tarif opposition 1.
	 */
	private String tarifOpposition1 = "";
	/**
	 * libelle opposition 2.
	 */
	private String libelleOpposition2 = "";
	/**
	 * numero opposition 2.
	 */
	private String numeroOpposition2 = "";
	/**
	 * tarif opposition 2.
	 */
	private String tarifOpposition2 = "";
	/**
	 * libelle opposition 1.
	 */
	private String libelleOppo1_ENT = "";
	/**
	 * numero opposition 1.
	 */
	private String numeroOppo1_ENT = "";
	/**
	 * tarif opposition 1.
	 */
	private String tarifOppo1_ENT = "";
	/**
	 * libelle opposition 2.
	 */
	private String libelleOppo2_ENT = "";
	/**
	 * numero opposition 2.
	 */
	private String numeroOppo2_ENT = "";
	/**
	 * tarif opposition 2.
	 */
	private String tarifOppo2_ENT = "";
	/**
	 * numero contact immo.
	 */
	private String numContactImmo = "";
	/**
	 * tarif contact immo.
	 */
	private String tarifNumContactImmo = "";
	/**les mentions.*/
	private String mentionLegalPerso= "";
	/**
	 * numero contact perso.
	 */
	private String numContactPerso = "";
	/**
	 * tarif contact perso.
	 */
	private String tarifNumContactPerso = "";
	/**
	 * numero assistance.
	 */
	private String numPlusAssistance = "";
	/**
	 * cout appel assistance.
	 */
	private String coutAppelAssistance = "";
	/**
	 * heur appel assistance.
	 */
	private String heurAppelAssistance = "";
	/**
	 * numero bourse.
	 */
	private String numPlusBourse = "";
	/**
	 * cout appel bourse.
	 */
	private String coutAppelBourse = "";
	/**
	 * heur appel bourse.
	 */
	private String heurAppelBourse = "";
	/**
	 * numero assistance pro.
	 */
	private String numPlusAssistancePro = "";
	/**
	 * cout appel assistance pro.
	 */
	private String coutAppelAssistancePro = "";
	/**
	 * heur appel assistance pro.
	 */
	private String heurAppelAssistancePro = "";
	/**opposition CB entreprise.*/
	private OppoCbEnt oppoCBEnt = new OppoCbEnt();

	/**
	 * Private: apart from deserialization, loadDefaultTaux is the only place a new instance is
	 * created, so all other code reaches the object through getInstance.
	 */
	private TauxSingleton() {

	}

	/**
	 * Methode permettant de recuperer un float a partir d'une chaine de caractère.
	 * @param val La chaine a parser
	 * @return La valeur float de la chaine, 0f si c'est impossible.
	 */
	private float getFloat(final String val){
		// Accepts a decimal comma by turning every comma into a dot before parsing. For example,
		// "2,25" becomes "2.25" and yields 2.25f.
		try{
			return Float.parseFloat(val.replace(",", "."));
		} catch (Exception e){
			// Any failure is logged and mapped to 0f, so a bad epargne value reads as zero instead
			// of stopping the feed. This includes a null val, whose replace call throws, and text
			// such as "1,234,5", which becomes "1.234.5" and does not parse.
			TeldatecLog.w(e);
			TeldatecLog.e("CDN","TauxSingleton getDouble value = '"+val+"' exp : "+e.getMessage());
			return 0f;
		}
	}

	/**
	 * Retourne l'instance de singleton.
	 * @return TauxSingleton
	 */
	public static TauxSingleton getInstance() {
		// Lazy creation on the first call; later calls return the same object until
		// loadDefaultTaux, which is public, replaces it.
		if (_instance == null)
			_instance = load();
		return _instance;
	}


	/**
	 * Chargement du Singleton depuis le fichier sauvegarde, sinon depuis les taux locaux.
	 * @return TauxSingleton
	 */
	private static TauxSingleton load() {
		// The application comes from the plugin context, so the plugin must be set up before the
		// first getInstance call.
		ImportExportData importExportData = new ImportExportData(BasePlugin.getPluginContext().getApplication());
		// This name must match the one save exports under, or the saved state is never found and
		// defaults are rebuilt each time.
		Object saved = importExportData.importDataSerialisable(
				"FILE_TAUXSINGLETON2530");

		// A non-null result is cast straight to TauxSingleton. serialVersionUID fixes the class
		// version that the stored object is checked against during deserialization.
		if (saved != null) {
			return (TauxSingleton) saved;
		} 

		// No saved object, so the rates are rebuilt from the assets. loadDefaultTaux assigns
		// _instance itself, so getInstance then stores that same object again.
		return loadDefaultTaux();
	}


	/**
	 * Charge les taux par defaut depuis les assets.
	 * @return TauxSingleton
	 */
	public static TauxSingleton loadDefaultTaux(){
		// _instance is replaced before parsing, so any getInstance call made while the feeds are
		// parsed reaches this new object and does not start another load. Calling this later drops
		// the current instance and all the data it collected. TauxStorage is not touched, so beans
		// already cached there keep their old values.
		_instance = new TauxSingleton();
		try{

			// on charge les taux locaux
			InputStream is = BasePlugin.getPluginContext().getApplication().getAssets().open(URLSingleton.getInstance().getUrlLocalTauxImmo());

			// The feeds are parsed in a fixed order: immo, perso, then epargne. Each gets a new
			// parser and its type constant, which setData uses to route node names.
			if (is != null) {
				TauxParser tp = new TauxParser();
				tp.parse(TAUX_IMMO, is);
			}
			is = BasePlugin.getPluginContext().getApplication().getAssets().open(URLSingleton.getInstance().getUrlLocalTauxPerso());
			if (is != null) {
				TauxParser tp = new TauxParser();
				tp.parse(TAUX_PERSO, is);
			}
			
			is = BasePlugin.getPluginContext().getApplication().getAssets().open(URLSingleton.getInstance().getUrlLocalTauxEpargne());
			if (is != null) {
				TauxParser tp = new TauxParser();
				tp.parse(TAUX_EPARGNE, is);
			}
			
		}catch(Exception e){
			// Any failure, for example a missing asset, is only logged. Feeds parsed before the
			// failure keep their values, the rest stay at their defaults, and the partly filled
			// instance is still returned.
			TeldatecLog.w(e);
			}
		// Returns the object just stored in _instance, never null.
		return _instance;
	}

	/**
	 * Recupère cout appel assistance. 
	 * @return String
	 */
	public String getCoutAppelAssistance() {
		// Stored as received from the coutAppelAssistance node; a change in it flags the
		// assistance picture for rebuilding.
		return coutAppelAssistance;
	}
	/**
	 * Recupère cout appel assistance pro.
	 * @return String
	 */
	public String getCoutAppelAssistancePro() {
		return coutAppelAssistancePro;
	}
	/**
	 * Recupère cout appel bourse. 
	 * @return String
	 */
	public String getCoutAppelBourse() {
		return coutAppelBourse;
	}
	/**
	 * Recupère heur appel assistance. 
	 * @return String
	 */
	public String getHeurAppelAssistance() {
		// The hour nodes are stored as received and set no picture flag, so a new hour alone never
		// rebuilds a picture.
		return heurAppelAssistance;
	}
	/**
	 * Recupère heur appel assistance pro.
	 * @return String
	 */
	public String getHeurAppelAssistancePro() {
		return heurAppelAssistancePro;
	}
	/**
	 * Recupère heur appel bourse. 
	 * @return String
	 */
	public String getHeurAppelBourse() {
		return heurAppelBourse;
	}
	/**
	 * Recupere l'attribut libelle opposition 1 ENT.
	 *
	 * @return attribut libelle opposition 1 ENT
	 */
	public String getLibelleOppo1_ENT() {
		// Set from libelleOppo1_ENT; labels set no picture flag.
		return libelleOppo1_ENT;
	}
	/**
	 * Recupere l'attribut libelle opposition 2 ENT.
	 *
	 * @return attribut libelle opposition 2 ENT
	 */
	public String getLibelleOppo2_ENT() {
		return libelleOppo2_ENT;
	}
	/**
	 * Recupere l'attribut libelle opposition 2.
	 *
	 * @return attribut libelle opposition 2
	 */
	public String getLibelleOpposition2() {
		return libelleOpposition2;
	}
	/**
	 * Recupere l'attribut mentions legales perso.
	 *
	 * @return attribut mentions legales perso
	 */
	public String getMentionLegalPerso() {
		// Line breaks were replaced by spaces when the value was stored, so this is single-line
		// text; it is an empty string until the node arrives.
		return mentionLegalPerso;
	}
	/**
	 * Recupere l'attribut numero contact immo.
	 *
	 * @return attribut numero contact immo
	 */
	public String getNumContactImmo() {
		// Stored after Utile.getFormattedPhone(value, false).
		return numContactImmo;
	}
	/**
	 * Recupere l'attribut numero contact perso.
	 *
	 * @return attribut numero contact perso
	 */
	public String getNumContactPerso() {
		// Formatted with getFormattedPhone(value, true). This is the only number here that passes
		// true; every other formatted number passes false.
		return numContactPerso;
	}
	/**
	 * Recupere l'attribut numero assistance.
	 *
	 * @return attribut numero assistance
	 */
	public String getNumPlusAssistance() {
		// Formatted number. In setData its change check compares the formatted incoming value with
		// this stored one.
		return numPlusAssistance;
	}
	/**
	 * Recupere l'attribut numero assistance pro.
	 *
	 * @return attribut numero assistance pro
	 */
	public String getNumPlusAssistancePro() {
		return numPlusAssistancePro;
	}
	/**
	 * Recupere l'attribut numero bourse.
	 *
	 * @return attribut numero bourse
	 */
	public String getNumPlusBourse() {
		return numPlusBourse;
	}
	/**
	 * Recupere l'attribut numero opposition 1 ENT.
	 *
	 * @return attribut numero opposition 1 ENT
	 */
	public String getNumeroOppo1_ENT() {
		return numeroOppo1_ENT;
	}
	/**
	 * Recupere l'attribut numero opposition 2 ENT.
	 *
	 * @return attribut numero opposition 2 ENT
	 */
	public String getNumeroOppo2_ENT() {
		return numeroOppo2_ENT;
	}
	/**
	 * Recupere l'attribut numero opposition 1.
	 *
	 * @return attribut numero opposition 1
	 */
	public String getNumeroOpposition1() {
		// Formatted number that, together with tarifOpposition1, decides when the IMG_OPPOSITION1
		// picture is rebuilt.
		return numeroOpposition1;
	}
	/**
	 * Recupere l'attribut numero opposition 2.
	 *
	 * @return attribut numero opposition 2
	 */
	public String getNumeroOpposition2() {
		return numeroOpposition2;
	}
	/**
	 * Recupere l'attribut oppo CBEn ligne libelle.
	 *
	 * @return attribut oppo CBEn ligne libelle
	 */
	public String getOppoCBEnLigneLibelle() {
		// Filled only under the personal oppoCB block; the company value is held in
		// getOppoCBEnt().
		return oppoCBEnLigneLibelle;
	}
	/**
	 * Recupere l'attribut oppo CBEn ligne URL.
	 *
	 * @return attribut oppo CBEn ligne URL
	 */
	public String getOppoCBEnLigneURL() {
		return oppoCBEnLigneURL;
	}
	/**
	 * Recupere l'attribut oppo CB ent.
	 *
	 * @return attribut oppo CB ent
	 */
	public OppoCbEnt getOppoCBEnt() {
		// Replaced by a new OppoCbEnt each time the oppoCBEnt start node is seen. A reference
		// taken before a later immo parse therefore keeps the values of the earlier block.
		return oppoCBEnt;
	}
	/**
	 * Recupere l'attribut oppo CBInfo.
	 *
	 * @return attribut oppo CBInfo
	 */
	public String getOppoCBInfo() {
		// Personal block only; it starts as an empty string rather than null.
		return oppoCBInfo;
	}
	/**
	 * Recupere l'attribut oppo CBNumero.
	 *
	 * @return attribut oppo CBNumero
	 */
	public String getOppoCBNumero() {
		// Raw, unformatted number of the personal oppoCBTel node; it is the one number here stored
		// without getFormattedPhone.
		return oppoCBNumero;
	}
	/**
	 * Recupere l'attribut oppo CBTel libelle.
	 *
	 * @return attribut oppo CBTel libelle
	 */
	public String getOppoCBTelLibelle() {
		// Null until an oppoCBTelLibelle node arrives under oppoCB with oppoCBTel.
		return oppoCBTelLibelle;
	}
	/**
	 * Recupere l'attribut oppo CB texte.
	 *
	 * @return attribut oppo CB texte
	 */
	public String getOppoCBTexte() {
		return oppoCBTexte;
	}
	/**
	 * Recupere l'attribut oppo CB titre.
	 *
	 * @return attribut oppo CB titre
	 */
	public String getOppoCBTitre() {
		// Null until the title node arrives under the oppoCB block.
		return oppoCBTitre;
	}
	/**
	 * Recupere l'attribut oppo cheque libelle.
	 *
	 * @return attribut oppo cheque libelle
	 */
	public String getOppoChequeLibelle() {
		return oppoChequeLibelle;
	}
	/**
	 * Recupere l'attribut oppo cheque numero.
	 *
	 * @return attribut oppo cheque numero
	 */
	public String getOppoChequeNumero() {
		// Formatted with getFormattedPhone(value, false) when stored.
		return oppoChequeNumero;
	}
	/**
	 * Recupere l'attribut oppo cheque tarif.
	 *
	 * @return attribut oppo cheque tarif
	 */
	public String getOppoChequeTarif() {
		// Set either from the oppoChequeTarif node or through setOppoChequeTarif; neither path
		// flags the cheque picture.
		return oppoChequeTarif;
	}
	/**
	 * Recupere l'attribut oppo cheque titre.
	 *
	 * @return attribut oppo cheque titre
	 */
	public String getOppoChequeTitre() {
		return oppoChequeTitre;
	}

	/**
	 * Recupere l'attribut tarif contact immo.
	 *
	 * @return attribut tarif contact immo
	 */
	public String getTarifContactImmo() {
		// Returns tarifNumContactImmo, which feeds the IMG_CONTACT_IMMO flag.
		return tarifNumContactImmo;
	}

	/**
	 * Recupere l'attribut tarif contact perso.
	 *
	 * @return attribut tarif contact perso
	 */
	public String getTarifContactPerso() {
		return tarifNumContactPerso;
	}
	/**
	 * Recupere l'attribut tarif opposition 1 ENT.
	 *
	 * @return attribut tarif opposition 1 ENT
	 */
	public String getTarifOppo1_ENT() {
		return tarifOppo1_ENT;
	}
	/**
	 * Recupere l'attribut tarif opposition 2 ENT.
	 *
	 * @return attribut tarif opposition 2 ENT
	 */
	public String getTarifOppo2_ENT() {
		return tarifOppo2_ENT;
	}
	/**
	 * Recupere l'attribut tarif opposition 1.
	 *
	 * @return attribut tarif opposition 1
	 */
	public String getTarifOpposition1() {
		return tarifOpposition1;
	}
	/**
	 * Recupere l'attribut tarif opposition 2.
	 *
	 * @return attribut tarif opposition 2
	 */
	public String getTarifOpposition2() {
		return tarifOpposition2;
	}

	/**
	 * Recupere le taux epargne CEL, construit au premier appel.
	 *
	 * @return taux
	 */
	public TauxEpargne getTauxEpargneCEL() {
		// TauxStorage works as the cache: the bean is built from this class's fields only when
		// storage has none. Values that setData stores after the first call are therefore not
		// reflected in the cached bean.
		TauxEpargne tauxEpargne = TauxStorage.getInstance().getTauxEpargneCEL();

		if (tauxEpargne == null) {
			tauxEpargne = new TauxEpargne();
			parseCdataCEL(tauxEpargne);
			TauxStorage.getInstance().setTauxEpargneCEL(tauxEpargne);
		} 
		// Reads back from storage instead of returning the local variable, so callers get whatever
		// storage holds after the set.
		return TauxStorage.getInstance().getTauxEpargneCEL();
	}


	/**
	 * Recupere le taux epargne CSL, construit au premier appel.
	 *
	 * @return taux
	 */
	public TauxEpargne getTauxEpargneCSL() {
		// Same build-once pattern as the CEL getter, using parseCdataCSL.
		TauxEpargne tauxEpargne = TauxStorage.getInstance().getTauxEpargneCSL();

		if (tauxEpargne == null) {
			tauxEpargne = new TauxEpargne();
			parseCdataCSL(tauxEpargne);
			TauxStorage.getInstance().setTauxEpargneCSL(tauxEpargne);
		} 
		return TauxStorage.getInstance().getTauxEpargneCSL();
	}


	/**
	 * Recupere le taux epargne LDD, construit au premier appel.
	 *
	 * @return taux
	 */
	public TauxEpargne getTauxEpargneLDD() {
		// Same build-once pattern, using parseCdataLDD, whose mandatory-payment flag defaults to
		// false when the raw value is null.
		TauxEpargne tauxEpargne = TauxStorage.getInstance().getTauxEpargneLDD();

		if (tauxEpargne == null) {
			tauxEpargne = new TauxEpargne();
			parseCdataLDD(tauxEpargne);
			TauxStorage.getInstance().setTauxEpargneLDD(tauxEpargne);
		} 
		return TauxStorage.getInstance().getTauxEpargneLDD();
	}


	/**
	 * Recupere le taux epargne Livret A, construit au premier appel.
	 *
	 * @return taux
	 */
	public TauxEpargne getTauxEpargneLivretA() {
		// Same build-once pattern, using parseCdataLivretA.
		TauxEpargne tauxEpargne = TauxStorage.getInstance().getTauxEpargneLivretA();

		if (tauxEpargne == null) {
			tauxEpargne = new TauxEpargne();
			parseCdataLivretA(tauxEpargne);
			TauxStorage.getInstance().setTauxEpargneLivretA(tauxEpargne);
		} 
		return TauxStorage.getInstance().getTauxEpargneLivretA();
	}


	/**
	 * Recupere le taux epargne Livret Jeune, construit au premier appel.
	 *
	 * @return taux
	 */
	public TauxEpargne getTauxEpargneLivretJeune() {
		// Same build-once pattern, using parseCdataLivretJeune.
		TauxEpargne tauxEpargne = TauxStorage.getInstance().getTauxEpargneLivretJeune();

		if (tauxEpargne == null) {
			tauxEpargne = new TauxEpargne();
			parseCdataLivretJeune(tauxEpargne);
			TauxStorage.getInstance().setTauxEpargneLivretJeune(tauxEpargne);
		} 
		return TauxStorage.getInstance().getTauxEpargneLivretJeune();
	}


	/**
	 * Recupere le taux epargne PEL, construit au premier appel.
	 *
	 * @return taux
	 */
	public TauxEpargne getTauxEpargnePEL() {
		// Same build-once pattern, using parseCdataPEL.
		TauxEpargne tauxEpargne = TauxStorage.getInstance().getTauxEpargnePEL();

		if (tauxEpargne == null) {
			tauxEpargne = new TauxEpargne();
			parseCdataPEL(tauxEpargne);
			TauxStorage.getInstance().setTauxEpargnePEL(tauxEpargne);
		} 
		return TauxStorage.getInstance().getTauxEpargnePEL();
	}



	/**
	 * Recupere le taux immo, construit au premier appel.
	 *
	 * @return taux
	 */
	public TauxImmo getTauxImmo() { 
		// Parsing of cdataImmo happens here, lazily, and only when TauxStorage holds no TauxImmo
		// yet.
		TauxImmo tauxImmo = TauxStorage.getInstance().getTauxImmo();

		if (tauxImmo == null) {
			tauxImmo = new TauxImmo();
			parseCdataImmo(tauxImmo);
			// The bean receives the ages and taux lists, which the immo feed fills from its valeur
			// and taux nodes in feed order.
			tauxImmo.setAges(ages);
			tauxImmo.setTaux(taux);
			TauxStorage.getInstance().setTauxImmo(tauxImmo);
		} else {

			// A bean already in storage is read and stored again unchanged.
			tauxImmo = TauxStorage.getInstance().getTauxImmo();			
			TauxStorage.getInstance().setTauxImmo(tauxImmo);
		}

		return TauxStorage.getInstance().getTauxImmo();
	}


	/**
	 * Recupere le taux perso, construit au premier appel.
	 *
	 * @return taux
	 */
	public TauxPerso getTauxPerso() {
		// Same lazy pattern for the perso feed: cdataPerso is parsed only when storage holds no
		// TauxPerso.
		TauxPerso tauxPerso = TauxStorage.getInstance().getTauxPerso();

		if (tauxPerso == null) {
			tauxPerso = new TauxPerso();
			parseCdataPerso(tauxPerso);
			TauxStorage.getInstance().setTauxPerso(tauxPerso);
		}
		return TauxStorage.getInstance().getTauxPerso();
	}


	/**
	 * Parse les valeurs épargne du cdata.
	 */
	protected void  parseCdataCEL(TauxEpargne tauxEpargne){
		// Copies the CEL values held by the shared instance into the bean. The values are read
		// through getInstance rather than this, and the label and display name are fixed.
		tauxEpargne.setLabelTypeEpargne("CEL");
		tauxEpargne.setNom("Compte Épargne Logement");
		tauxEpargne.setTaux(TauxSingleton.getInstance().tauxcel);
		tauxEpargne.setMontantmininitial(TauxSingleton.getInstance().montantmininitialcel);
		tauxEpargne.setTrancheverstinitial(TauxSingleton.getInstance().trancheverstinitialcel);
		tauxEpargne.setVerstinitialdefaut(TauxSingleton.getInstance().verstinitialdefautcel);
		// Mandatory-payment flag: true when the raw value is null or anything other than exactly
		// "NON". For example, "OUI" gives true, "NON" gives false and "non" gives true.
		tauxEpargne.setVerstobligatoire(TauxSingleton.getInstance().verstobligatoirecel == null || !TauxSingleton.getInstance().verstobligatoirecel.equals("NON"));
		tauxEpargne.setVerstmensuelmin(TauxSingleton.getInstance().verstmensuelmincel);
		tauxEpargne.setTrancheverstmensuel(TauxSingleton.getInstance().trancheverstmensuelcel);
		tauxEpargne.setVerstmensueldefaut(TauxSingleton.getInstance().verstmensueldefautcel);
		tauxEpargne.setPlafonddepots(TauxSingleton.getInstance().plafonddepotscel);
		tauxEpargne.setDureemin(TauxSingleton.getInstance().dureemincel);
		tauxEpargne.setDureemax(TauxSingleton.getInstance().dureemaxcel);
		tauxEpargne.setTrancheduree(TauxSingleton.getInstance().tranchedureecel);
		tauxEpargne.setDureedefaut(TauxSingleton.getInstance().dureedefautcel);
		tauxEpargne.setMentions(TauxSingleton.getInstance().mentionscel);
		tauxEpargne.setMentions2(TauxSingleton.getInstance().mentions2cel);
	
	}
	
	/**
	 * Parse les valeurs épargne du cdata.
	 */
	protected void  parseCdataCSL(TauxEpargne tauxEpargne){
		// CSL uses the same mapping as CEL, including mentions2.
		tauxEpargne.setLabelTypeEpargne("CSL");
		tauxEpargne.setNom("Compte Sur Livret");
		tauxEpargne.setTaux(TauxSingleton.getInstance().tauxcsl);
		tauxEpargne.setMontantmininitial(TauxSingleton.getInstance().montantmininitialcsl);
		tauxEpargne.setTrancheverstinitial(TauxSingleton.getInstance().trancheverstinitialcsl);
		tauxEpargne.setVerstinitialdefaut(TauxSingleton.getInstance().verstinitialdefautcsl);
		// Reads verstobligatoirecsl from this object rather than through getInstance. The two are
		// the same object when called on the shared instance.
		tauxEpargne.setVerstobligatoire(verstobligatoirecsl == null || !verstobligatoirecsl.equals("NON"));
		tauxEpargne.setVerstmensuelmin(TauxSingleton.getInstance().verstmensuelmincsl);
		tauxEpargne.setTrancheverstmensuel(TauxSingleton.getInstance().trancheverstmensuelcsl);
		tauxEpargne.setVerstmensueldefaut(TauxSingleton.getInstance().verstmensueldefautcsl);
		tauxEpargne.setPlafonddepots(TauxSingleton.getInstance().plafonddepotscsl);
		tauxEpargne.setDureemin(TauxSingleton.getInstance().dureemincsl);
		tauxEpargne.setDureemax(TauxSingleton.getInstance().dureemaxcsl);
		tauxEpargne.setTrancheduree(TauxSingleton.getInstance().tranchedureecsl);
		tauxEpargne.setDureedefaut(TauxSingleton.getInstance().dureedefautcsl);
		tauxEpargne.setMentions(TauxSingleton.getInstance().mentionscsl);
		tauxEpargne.setMentions2(TauxSingleton.getInstance().mentions2csl);
	}
	
	/**
	 * Parse les valeurs de simulation immo du cdata.
	 */
	protected void parseCdataImmo(final TauxImmo tauxImmo) {

		// Null or empty cdata leaves the bean untouched, matrix included, so a feed without a
		// fichier node yields a TauxImmo carrying only the age and rate lists.
		if (cdataImmo != null && cdataImmo.length()>0){

			ArrayList<CreditTaux> matrice= new ArrayList<CreditTaux>();

			// Lines are split on \n only; the trim below removes a trailing \r left by CRLF line
			// ends and any surrounding spaces.
			Scanner scanner = new Scanner(cdataImmo);

			scanner.useDelimiter("\\n");

			while(scanner.hasNext())
			{
				String line =scanner.next().trim();

				if (line!=null && line.length()>0)
				{
					// A line with exactly one '=' is a setting, a line with none is a matrix row,
					// and a line with two or more '=' is ignored. Keys are compared ignoring case.
					String par[]=line.split("=");
					if (par.length==2){

						// A value that is exactly one backslash is skipped before any key
						// matching, so such a line sets nothing.
						if (par[1]!=null && par[1].equalsIgnoreCase("\\"))
						{
							continue;
						}

						// The four .string keys define the prefixes that the numeric keys use. For
						// example, after fraisDossierName.string=frais, the key frais_taux.double
						// sets the fee rate.
						if (par[0]!=null && par[0].equalsIgnoreCase("fraisDossierName.string"))
						{
							tauxImmo.setFraisDossierNameString(par[1]);
						}else
							if (par[0]!=null && par[0].equalsIgnoreCase("matrixName.string"))
							{
								tauxImmo.setMatrixNameString(par[1]);
							}else
								if (par[0]!=null && par[0].equalsIgnoreCase("bornesMontantName.string"))
								{
									tauxImmo.setBornesMontantNameString(par[1]);
								}else
									if (par[0]!=null && par[0].equalsIgnoreCase("bornesDureeName.string"))
									{
										tauxImmo.setBornesDureeNameString(par[1]);
									}

						// Matching uses the prefix the bean holds at this moment, so a name line
						// must come before the numeric lines that use it. A numeric line read
						// earlier is checked against the old prefix. Parse errors are not caught:
						// they end the whole method before setMatrice is reached.
						if (par[0].equalsIgnoreCase(tauxImmo.getFraisDossierNameString()+"_taux.double"))
						{
							tauxImmo.setFraisDossierNameTauxDouble(Double.parseDouble(par[1]));
						}else
							if (par[0].equalsIgnoreCase(tauxImmo.getFraisDossierNameString()+"_min.double"))
							{
								tauxImmo.setFraisDossierNameMinDouble(Double.parseDouble(par[1]));
							}else
								if (par[0].equalsIgnoreCase(tauxImmo.getFraisDossierNameString()+"_max.double"))
								{
									tauxImmo.setFraisDossierNameMaxDouble(Double.parseDouble(par[1]));
								}


						if (par[0].equalsIgnoreCase(tauxImmo.getBornesMontantNameString()+"_min.double"))
						{
							tauxImmo.setBornesMontantNameMinDouble(Double.parseDouble(par[1]));
						}else
							if (par[0].equalsIgnoreCase(tauxImmo.getBornesMontantNameString()+"_max.double"))
							{
								tauxImmo.setBornesMontantNameMaxDouble(Double.parseDouble(par[1]));
							}else
								if (par[0].equalsIgnoreCase(tauxImmo.getBornesMontantNameString()+"_tranche.double"))
								{
									tauxImmo.setBornesMontantNameTrancheDouble(Double.parseDouble(par[1]));
								}else
									if (par[0].equalsIgnoreCase(tauxImmo.getBornesMontantNameString()+"_valeur.double"))
									{
										tauxImmo.setBornesMontantNameValeurDouble(Double.parseDouble(par[1]));
									}

						// The .int keys go through Integer.parseInt, so a decimal such as 12.5
						// throws NumberFormatException and stops the parse.
						if (par[0].equalsIgnoreCase(tauxImmo.getBornesDureeNameString()+"_min.int"))
						{
							tauxImmo.setBornesDureeNameMinInt(Integer.parseInt(par[1]));
						}else
							if (par[0].equalsIgnoreCase(tauxImmo.getBornesDureeNameString()+"_max.int"))
							{
								tauxImmo.setBornesDureeNameMaxInt(Integer.parseInt(par[1]));
							}else
								if (par[0].equalsIgnoreCase(tauxImmo.getBornesDureeNameString()+"_tranche.int"))
								{
									tauxImmo.setBornesDureeNameTrancheInt(Integer.parseInt(par[1]));
								}
								else
									if (par[0].equalsIgnoreCase(tauxImmo.getBornesDureeNameString()+"_valeur.int"))
									{
										tauxImmo.setBornesDureeNameValeurInt(Integer.parseInt(par[1]));
									}




					}else{
						// Every line without '=' is taken as a rate row here, whatever setting
						// line came before it.
						if (par.length==1 ){
							// Backslashes become ';' and then every ';' is removed, so both
							// characters vanish before splitting. For example, "0 75000 3.10 \"
							// becomes "0 75000 3.10 ", which splits into 0, 75000 and 3.10 and
							// adds a CreditTaux with debut 0, fin 75000 and taux 3.10.
							par[0]=par[0].replace('\\', ';');

							par[0]=par[0].replaceAll(";","");

							// Tokens after the third are ignored. Two spaces in a row give an
							// empty token that parseDouble rejects, and fewer than three tokens
							// give ArrayIndexOutOfBoundsException; neither is caught.
							String debutFinTaux[]= par[0].split(" ");
							CreditTaux ct = new CreditTaux();
							ct.setDebutMensualite(Double.parseDouble(debutFinTaux[0]));
							ct.setFinMensualite(Double.parseDouble(debutFinTaux[1]));
							ct.setTaux(Double.parseDouble(debutFinTaux[2]));

							matrice.add(ct);
						}
					}
				}
			}

			// The matrix is set only once the whole text has parsed, and it replaces any matrix
			// the bean had. An empty list is set when the text holds no rows.
			tauxImmo.setMatrice(matrice);
		}
	}
	
	/**
	 * Parse les valeurs épargne du cdata.
	 */
	protected void  parseCdataLDD(TauxEpargne tauxEpargne){
		// The label is "LDDS", although the fields and feed nodes use the suffix ldd.
		tauxEpargne.setLabelTypeEpargne("LDDS");
		tauxEpargne.setNom("Livret Dévpt Durable et Solidaire");
		tauxEpargne.setTaux(TauxSingleton.getInstance().tauxldd);
		tauxEpargne.setMontantmininitial(TauxSingleton.getInstance().montantmininitialldd);
		tauxEpargne.setTrancheverstinitial(TauxSingleton.getInstance().trancheverstinitialldd);
		tauxEpargne.setVerstinitialdefaut(TauxSingleton.getInstance().verstinitialdefautldd);
		// Unlike the other products, a null raw value gives false here; only a non-null value
		// other than exactly "NON" gives true.
		tauxEpargne.setVerstobligatoire(TauxSingleton.getInstance().verstobligatoireldd != null && !TauxSingleton.getInstance().verstobligatoireldd.equals("NON"));
		tauxEpargne.setVerstmensuelmin(TauxSingleton.getInstance().verstmensuelminldd);
		tauxEpargne.setTrancheverstmensuel(TauxSingleton.getInstance().trancheverstmensuelldd);
		tauxEpargne.setVerstmensueldefaut(TauxSingleton.getInstance().verstmensueldefautldd);
		tauxEpargne.setPlafonddepots(TauxSingleton.getInstance().plafonddepotsldd);
		tauxEpargne.setDureemin(TauxSingleton.getInstance().dureeminldd);
		tauxEpargne.setDureemax(TauxSingleton.getInstance().dureemaxldd);
		tauxEpargne.setTrancheduree(TauxSingleton.getInstance().tranchedureeldd);
		tauxEpargne.setDureedefaut(TauxSingleton.getInstance().dureedefautldd);
		tauxEpargne.setMentions(TauxSingleton.getInstance().mentionsldd);
	
	}
	
	/**
	 * Parse les valeurs épargne du cdata.
	 */
	protected void  parseCdataLivretA(TauxEpargne tauxEpargne){
		// Livret A sets no mentions2 on its bean.
		tauxEpargne.setLabelTypeEpargne("Livret A");
		tauxEpargne.setNom("Livret A");
		tauxEpargne.setTaux(TauxSingleton.getInstance().tauxlivretA);
		tauxEpargne.setMontantmininitial(TauxSingleton.getInstance().montantmininitiallivretA);
		tauxEpargne.setTrancheverstinitial(TauxSingleton.getInstance().trancheverstinitiallivretA);
		tauxEpargne.setVerstinitialdefaut(TauxSingleton.getInstance().verstinitialdefautlivretA);
		// Reads verstobligatoirelivretA from this object rather than through getInstance, with the
		// same null-means-true mapping as CEL.
		tauxEpargne.setVerstobligatoire(verstobligatoirelivretA == null || !verstobligatoirelivretA.equals("NON"));
		tauxEpargne.setVerstmensuelmin(TauxSingleton.getInstance().verstmensuelminlivretA);
		tauxEpargne.setTrancheverstmensuel(TauxSingleton.getInstance().trancheverstmensuellivretA);
		tauxEpargne.setVerstmensueldefaut(TauxSingleton.getInstance().verstmensueldefautlivretA);
		tauxEpargne.setPlafonddepots(TauxSingleton.getInstance().plafonddepotslivretA);
		tauxEpargne.setDureemin(TauxSingleton.getInstance().dureeminlivretA);
		tauxEpargne.setDureemax(TauxSingleton.getInstance().dureemaxlivretA);
		tauxEpargne.setTrancheduree(TauxSingleton.getInstance().tranchedureelivretA);
		tauxEpargne.setDureedefaut(TauxSingleton.getInstance().dureedefautlivretA);
		tauxEpargne.setMentions(TauxSingleton.getInstance().mentionslivretA);
	
	}
	
	/**
	 * Parse les valeurs épargne du cdata.
	 */
	protected void  parseCdataLivretJeune(TauxEpargne tauxEpargne){
		// Livret Jeune uses the same mapping as Livret A, with a fixed label and name and no
		// mentions2.
		tauxEpargne.setLabelTypeEpargne("Livret Jeune");
		tauxEpargne.setNom("Livret Jeune");
		tauxEpargne.setTaux(TauxSingleton.getInstance().tauxlivretjeune);
		tauxEpargne.setMontantmininitial(TauxSingleton.getInstance().montantmininitiallivretjeune);
		tauxEpargne.setTrancheverstinitial(TauxSingleton.getInstance().trancheverstinitiallivretjeune);
		tauxEpargne.setVerstinitialdefaut(TauxSingleton.getInstance().verstinitialdefautlivretjeune);
		tauxEpargne.setVerstobligatoire(verstobligatoirelivretjeune == null || !verstobligatoirelivretjeune.equals("NON"));
		tauxEpargne.setVerstmensuelmin(TauxSingleton.getInstance().verstmensuelminlivretjeune);
		tauxEpargne.setTrancheverstmensuel(TauxSingleton.getInstance().trancheverstmensuellivretjeune);
		tauxEpargne.setVerstmensueldefaut(TauxSingleton.getInstance().verstmensueldefautlivretjeune);
		tauxEpargne.setPlafonddepots(TauxSingleton.getInstance().plafonddepotslivretjeune);
		tauxEpargne.setDureemin(TauxSingleton.getInstance().dureeminlivretjeune);
		tauxEpargne.setDureemax(TauxSingleton.getInstance().dureemaxlivretjeune);
		tauxEpargne.setTrancheduree(TauxSingleton.getInstance().tranchedureelivretjeune);
		tauxEpargne.setDureedefaut(TauxSingleton.getInstance().dureedefautlivretjeune);
		tauxEpargne.setMentions(TauxSingleton.getInstance().mentionslivretjeune);
	
	}
	
	/**
	 * Parse les valeurs épargne du cdata.
	 */
	protected void  parseCdataPEL(TauxEpargne tauxEpargne){
		// PEL copies both mentions texts, like CEL and CSL.
		tauxEpargne.setLabelTypeEpargne("PEL");
		tauxEpargne.setNom("Plan Épargne Logement");
		tauxEpargne.setTaux(TauxSingleton.getInstance().tauxpel);
		tauxEpargne.setMontantmininitial(TauxSingleton.getInstance().montantmininitialpel);
		tauxEpargne.setTrancheverstinitial(TauxSingleton.getInstance().trancheverstinitialpel);
		tauxEpargne.setVerstinitialdefaut(TauxSingleton.getInstance().verstinitialdefautpel);
		tauxEpargne.setVerstobligatoire(verstobligatoirepel == null || !verstobligatoirepel.equals("NON"));
		tauxEpargne.setVerstmensuelmin(TauxSingleton.getInstance().verstmensuelminpel);
		tauxEpargne.setTrancheverstmensuel(TauxSingleton.getInstance().trancheverstmensuelpel);
		tauxEpargne.setVerstmensueldefaut(TauxSingleton.getInstance().verstmensueldefautpel);
		tauxEpargne.setPlafonddepots(TauxSingleton.getInstance().plafonddepotspel);
		tauxEpargne.setDureemin(TauxSingleton.getInstance().dureeminpel);
		tauxEpargne.setDureemax(TauxSingleton.getInstance().dureemaxpel);
		tauxEpargne.setTrancheduree(TauxSingleton.getInstance().tranchedureepel);
		tauxEpargne.setDureedefaut(TauxSingleton.getInstance().dureedefautpel);
		tauxEpargne.setMentions(TauxSingleton.getInstance().mentionspel);
		tauxEpargne.setMentions2(TauxSingleton.getInstance().mentions2pel);
	
	}


	/**
	 * Parse les valeurs de simulation perso du cdata.
	 */
	protected void parseCdataPerso(final TauxPerso tauxPerso) {
		
		// Same line grammar as parseCdataImmo, plus three extra rate-name keys, and matrix rows
		// are filtered by the block they belong to.
		if (cdataPerso != null && cdataPerso.length()>0){

			ArrayList<CreditTaux> matrice= new ArrayList<CreditTaux>();

			Scanner scanner = new Scanner(cdataPerso);

			scanner.useDelimiter("\\n");
			
			// temp holds the value of the latest key=value line that was not skipped. Rows are
			// accepted only while temp equals the matrix name, which ties rows to the block that
			// names the matrix.
			String temp ="";

			while(scanner.hasNext())
			{
				String line =scanner.next().trim();

				if (line!=null && line.length()>0)
				{
					String par[]=line.split("=");
					if (par.length==2){

						if (par[1]!=null && par[1].equalsIgnoreCase("\\"))
						{
							continue;
						}
						
						// Assigned after the backslash check, so a key=\ line leaves temp
						// unchanged. For example, matrixName.string=grille sets both the matrix
						// name and temp to grille, so the rows just below it are taken. A later
						// line such as frais_taux.double=1.0 sets temp to 1.0 and stops row
						// capture.
						temp = par[1];

						// As in the immo parser, a name line must come before the numeric lines
						// built from it.
						if (par[0]!=null && par[0].equalsIgnoreCase("fraisDossierName.string"))
						{
							tauxPerso.setFraisDossierNameString(par[1]);
						}else
							if (par[0]!=null && par[0].equalsIgnoreCase("matrixName.string"))
							{
								tauxPerso.setMatrixNameString(par[1]);
							}else
								if (par[0]!=null && par[0].equalsIgnoreCase("bornesMontantName.string"))
								{
									tauxPerso.setBornesMontantNameString(par[1]);
								}else
									if (par[0]!=null && par[0].equalsIgnoreCase("bornesDureeName.string"))
									{
										tauxPerso.setBornesDureeNameString(par[1]);
									}else
										if (par[0]!=null && par[0].equalsIgnoreCase("tauxAssuranceName.string"))
										{
										   tauxPerso.setTauxAssuranceNameString(par[1]);
										}else
											if (par[0]!=null && par[0].equalsIgnoreCase("tauxDecesName.string"))
											{
												tauxPerso.setTauxDecesNameString(par[1]);
											}	else
												if (par[0]!=null && par[0].equalsIgnoreCase("tauxUsureName.string"))
												{
													tauxPerso.setTauxUsureNameString(par[1]);
												}	
						

						if (par[0].equalsIgnoreCase(tauxPerso.getFraisDossierNameString()+"_taux.double"))
						{
							tauxPerso.setFraisDossierNameTauxDouble(Double.parseDouble(par[1]));
						}else
							if (par[0].equalsIgnoreCase(tauxPerso.getFraisDossierNameString()+"_min.double"))
							{
								tauxPerso.setFraisDossierNameMinDouble(Double.parseDouble(par[1]));
							}else
								if (par[0].equalsIgnoreCase(tauxPerso.getFraisDossierNameString()+"_max.double"))
								{
									tauxPerso.setFraisDossierNameMaxDouble(Double.parseDouble(par[1]));
								}

						// The assurance, deces and usure keys have no min/max suffix: the key is
						// the name plus .double. For example, tauxAss.double applies after
						// tauxAssuranceName.string=tauxAss.
						if (par[0].equalsIgnoreCase(tauxPerso.getTauxAssuranceNameString()+".double"))
						{
							tauxPerso.setTauxAssuranceNameDouble(Double.parseDouble(par[1]));
						}
						if (par[0].equalsIgnoreCase(tauxPerso.getTauxDecesNameString()+".double"))
						{
							tauxPerso.setTauxDecesNameDouble(Double.parseDouble(par[1]));
						}
						if (par[0].equalsIgnoreCase(tauxPerso.getTauxUsureNameString()+".double"))
						{
							tauxPerso.setTauxUsureNameDouble(Double.parseDouble(par[1]));
						}

						// Amount bounds and duration bounds follow the same suffix scheme as in
						// the immo parser.
						if (par[0].equalsIgnoreCase(tauxPerso.getBornesMontantNameString()+"_min.double"))
						{
							tauxPerso.setBornesMontantNameMinDouble(Double.parseDouble(par[1]));
						}else
							if (par[0].equalsIgnoreCase(tauxPerso.getBornesMontantNameString()+"_max.double"))
							{
								tauxPerso.setBornesMontantNameMaxDouble(Double.parseDouble(par[1]));
							}else
								if (par[0].equalsIgnoreCase(tauxPerso.getBornesMontantNameString()+"_tranche.double"))
								{
									tauxPerso.setBornesMontantNameTrancheDouble(Double.parseDouble(par[1]));
								}else
									if (par[0].equalsIgnoreCase(tauxPerso.getBornesMontantNameString()+"_valeur.double"))
									{
										tauxPerso.setBornesMontantNameValeurDouble(Double.parseDouble(par[1]));
									}

						if (par[0].equalsIgnoreCase(tauxPerso.getBornesDureeNameString()+"_min.int"))
						{
							tauxPerso.setBornesDureeNameMinInt(Integer.parseInt(par[1]));
						}else
							if (par[0].equalsIgnoreCase(tauxPerso.getBornesDureeNameString()+"_max.int"))
							{
								tauxPerso.setBornesDureeNameMaxInt(Integer.parseInt(par[1]));
							}else
								if (par[0].equalsIgnoreCase(tauxPerso.getBornesDureeNameString()+"_tranche.int"))
								{
									tauxPerso.setBornesDureeNameTrancheInt(Integer.parseInt(par[1]));
								}
								else
									if (par[0].equalsIgnoreCase(tauxPerso.getBornesDureeNameString()+"_valeur.int"))
									{
										tauxPerso.setBornesDureeNameValeurInt(Integer.parseInt(par[1]));
									}

					}else{
						// Single-part lines are skipped while temp differs from the matrix name,
						// ignoring case, or while no matrix name is known yet, so they are never
						// parsed as numbers.
						if (par.length==1 && temp!=null && tauxPerso.getMatrixNameString()!=null && temp.equalsIgnoreCase(tauxPerso.getMatrixNameString())){
							par[0]=par[0].replace('\\', ';');

							par[0]=par[0].replaceAll(";","");

							// Row parsing is the same as for immo: backslashes and ';' are
							// removed, then start, end and rate are read from the first three
							// space-separated tokens, and bad tokens throw.
							String debutFinTaux[]= par[0].split(" ");
							CreditTaux ct = new CreditTaux();
							ct.setDebutMensualite(Double.parseDouble(debutFinTaux[0]));
							ct.setFinMensualite(Double.parseDouble(debutFinTaux[1]));
							ct.setTaux(Double.parseDouble(debutFinTaux[2]));
							
							matrice.add(ct);
						}
					}
				}
			}

			// The matrix is set only after the whole text parses; if no row passed the filter, it
			// is an empty list.
			tauxPerso.setMatrice(matrice);
		}
	}

	/**
	 * Sauvegarde les tva et le singleton.
	 */
	public void save(final Context context) {
		
		// Uses the given Context for file access, whereas load uses the plugin application.
		ImportExportData importExportData = new ImportExportData(context);

		// FILE_TVA holds a List of Note objects, one per TVA rate; the cast below is unchecked.
		Object storedNotes =importExportData.importDataSerialisable("FILE_TVA");

		List<Note> notes;

		if(storedNotes!=null)
			notes = (List<Note>)storedNotes;
		else
			notes= new ArrayList<Note>();
		
		// Walks backward so that removing index i does not shift entries still to be visited.
		// Every note whose delete flag is false is dropped, leaving only the notes marked deleted.
		for (int i = notes.size()-1; i > -1;i--)
		{
			Note note = notes.get(i);
			if (!note.isDelete())
			{
				notes.remove(i);
			}
			
		}

	      // Reads tvas from the shared instance, not this. Each TVA and each kept note title is
	      // formatted with two decimals and a dot, so "5.5" and "5.50" both become "5.50". A match
	      // clears that note's delete flag; otherwise a new note titled with the formatted value
	      // is added. Deleted notes therefore stay deleted unless the feed still lists their rate,
	      // and the rest are rebuilt from the feed.
	      for (String tva : getInstance().tvas) {
	    	  
		        DecimalFormat df = new DecimalFormat("#0.00");
		        
		    	  // New symbols use the device locale; forcing '.' keeps the output the same on
		    	  // every locale, so a rate is never written as "5,50".
		    	  DecimalFormatSymbols aSymbols = new DecimalFormatSymbols();
		    	  aSymbols.setDecimalSeparator('.');
		    	  df.setDecimalFormatSymbols(aSymbols);
		    	  
		    	  String formattedTva = df.format(Double.parseDouble(tva));
		    	  
		    	  // A repeated TVA value finds the note that its first occurrence added, so
		    	  // duplicates in tvas add only one note.
		    	  boolean trouve = false;
		    	
		    	  for (Note n : notes)
		    	  {
		    		
		    		  // A note title or TVA that is not a number makes parseDouble throw
		    		  // NumberFormatException. Nothing here catches it, so save stops before
		    		  // writing either file.
		    		  String formattedTitre =  df.format(Double.parseDouble(n.getTitre()));

		    		  if (formattedTitre.equals(formattedTva))
		    		  {
		    			  trouve = true;
		    			  n.setDelete(false);
		    			  break;
		    		  }
		    		  
		    	  }
		    	  // New notes are created only for rates with no matching kept note, and they are
		    	  // never flagged deleted.
		    	  if (!trouve)
		    	  {
		    		  Note n = new Note ();
		    		  n.setTitre(formattedTva);

		    		  n.setDelete(false);
		    		  notes.add(n);
		    	  }
	      }
	
	// Notes are written before the singleton, both through the same ImportExportData.
	importExportData.exportDataSerialisable(notes,"FILE_TVA");

	// Writes the shared instance, with its numChanged flags and raw cdata texts, under the name
	// load reads.
	importExportData.exportDataSerialisable(getInstance(),"FILE_TAUXSINGLETON2530");
	}

	/**
	 * Affecte la valeur d'un noeud du flux.
	 * @param typeFlux le type de flux.
	 * @param nodeE le nom du noeud.
	 * @param value la valeur.
	 */
	public void setData(final int typeFlux, String nodeE, final String value){

		// Dispatches first on feed type, then on the node name using exact, case-sensitive equals;
		// names not listed are ignored. A null nodeE throws NullPointerException at the first
		// comparison.
		if (typeFlux == TAUX_IMMO) {

			if (nodeE.equals(NODE_AGE_VALUE))
			{
				// The ages, taux and tvas lists only grow. Each valeur, taux or tauxtva node
				// appends, duplicates included, and no method in this class clears them, so a
				// second immo parse on the same instance adds a second copy of each value.
				ages.add(value);
			}else
				if (nodeE.equals(NODE_TAUX_VALUE))
				{
					taux.add(value);
				}else
					if (nodeE.equals(NODE_TVA_VALUE))
					{
						// The tvas collected here are what save turns into notes.
						tvas.add(value);
					}else
						if (nodeE.equals(NODE_OPPOCB_TITRE))
						{
							
							// currentParentOppoCbNode must already be set by
							// setStartNodeParentForSpecificNode; while it is null, this equals
							// throws NullPointerException. Values under any other parent are
							// dropped.
							if (currentParentOppoCbNode.equals(NODE_OPPO_CB)){
								oppoCBTitre = value;
							}else
								if (currentParentOppoCbNode.equals(NODE_OPPO_CB_ENT)){
									oppoCBEnt.oppoCBTitre = value;
								}

						}	else
							if (nodeE.equals(NODE_OPPOCB_INFO))
							{
								if (currentParentOppoCbNode.equals(NODE_OPPO_CB)){
									oppoCBInfo = value;
								}else
									if (currentParentOppoCbNode.equals(NODE_OPPO_CB_ENT)){
										oppoCBEnt.oppoCBInfo = value;
									}

							}	else
								if (nodeE.equals(NODE_OPPOCB_TEXTE))
								{
									if (currentParentOppoCbNode.equals(NODE_OPPO_CB)){
										oppoCBTexte = value;
									}else
										if (currentParentOppoCbNode.equals(NODE_OPPO_CB_ENT)){
											oppoCBEnt.oppoCBTexte = value;
										}

								}else
									if (nodeE.equals(NODE_OPPOCB_TEL_LIBELLE))
									{
										// oppoCB pairs with the plain oppoCBTel node, and
										// oppoCBEnt pairs with oppoCBTel1 or oppoCBTel2. Any other
										// pairing, such as oppoCBTel under oppoCBEnt, stores
										// nothing. While currentParentOppoTelNode is null, its
										// equals throws.
										if (currentParentOppoCbNode.equals(NODE_OPPO_CB) && currentParentOppoTelNode.equals(NODE_OPPO_CB_TEL)){
											oppoCBTelLibelle = value;
										} else if (currentParentOppoCbNode.equals(NODE_OPPO_CB_ENT) && currentParentOppoTelNode.equals(NODE_OPPO_CB_TEL+"1")){
											oppoCBEnt.oppoCBTel1.oppoCBTelLibelle = value;
										} else if (currentParentOppoCbNode.equals(NODE_OPPO_CB_ENT) && currentParentOppoTelNode.equals(NODE_OPPO_CB_TEL+"2")){
											oppoCBEnt.oppoCBTel2.oppoCBTelLibelle = value;
										}

									}else
										if (nodeE.equals(NODE_OPPOCB_NUMERO))
										{
											if (currentParentOppoCbNode.equals(NODE_OPPO_CB) && currentParentOppoTelNode.equals(NODE_OPPO_CB_TEL))
											{
												// The first number always sets the flag, because the
												// stored value starts as an empty string. Raw
												// strings are compared, and this number is stored
												// unformatted.
												if (oppoCBNumero == null || !value.equals(oppoCBNumero))
												{
													numChanged.put(IMG_OPPOCB_PICTO_URL, true);
												}
												oppoCBNumero = value;
											}else
												if (currentParentOppoCbNode.equals(NODE_OPPO_CB_ENT) && currentParentOppoTelNode.equals(NODE_OPPO_CB_TEL+"1"))
												{
													// The holder is new at each oppoCBEnt start, so its
													// first number is compared with whatever that new
													// holder contains; a null value also sets the flag.
													if (oppoCBEnt.oppoCBTel1.oppoCBNumero == null || !value.equals(oppoCBEnt.oppoCBTel1.oppoCBNumero))
													{
														numChanged.put(IMG_TEL1_PICTO_URL, true);
													}
													oppoCBEnt.oppoCBTel1.oppoCBNumero = value;
												} else
													if (currentParentOppoCbNode.equals(NODE_OPPO_CB_ENT) && currentParentOppoTelNode.equals(NODE_OPPO_CB_TEL+"2"))
													{
														if (oppoCBEnt.oppoCBTel2.oppoCBNumero == null || !value.equals(oppoCBEnt.oppoCBTel2.oppoCBNumero))
														{
															numChanged.put(IMG_TEL2_PICTO_URL, true);
														}

														oppoCBEnt.oppoCBTel2.oppoCBNumero = value;
													}	

										}else
											if (nodeE.equals(NODE_OPPOCB_PICTOURL))
											{
												// The node value is passed on to
												// CDNUtile.saveImageNum together with the target
												// file name, the application resources and a
												// drawable id.
												if (currentParentOppoCbNode.equals(NODE_OPPO_CB) && currentParentOppoTelNode.equals(NODE_OPPO_CB_TEL))
												{


													// Picture rule shared by every picto node. When
													// online, or when a cached file already exists, the
													// picture is rebuilt only if its flag in numChanged
													// is set or the cached file is missing. When offline
													// with no cached file, the bundled drawable is
													// written under the same file name, so a picture
													// always exists afterwards. The flag is set by the
													// matching numero or tarif node, so that node must
													// come earlier in the feed for a new number to reach
													// the picture. A file name with no entry in
													// numChanged reads as unchanged.
													if (Utile.checkConnection() || Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_OPPOCB_PICTO_URL+""))
													{
														
														if (!Boolean.TRUE.equals(numChanged.get(IMG_OPPOCB_PICTO_URL)) && Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_OPPOCB_PICTO_URL+""))
														{
															//rien à faire
														}else{ 

															// Clearing the flag first means a later feed
															// rebuilds this picture only if the number changes
															// again or the file is missing.
															numChanged.put(IMG_OPPOCB_PICTO_URL, false);

															CDNUtile.saveImageNum(value,IMG_OPPOCB_PICTO_URL, BasePlugin.getPluginContext().getApplication().getResources(), R.drawable.img_opposition1);
														}

													}else
													{
														// The bundled picture now exists on disk and the
														// flag is left as it was. A later pass with an unset
														// flag therefore keeps this picture even when
														// online, and only a set flag rebuilds it.
														Bitmap bm = BitmapFactory.decodeResource(BasePlugin.getPluginContext().getApplication().getResources(),
																R.drawable.img_opposition1);
														CDNUtile.createFileCacheImgNum(IMG_OPPOCB_PICTO_URL, bm);
													}

												}else
													if (currentParentOppoCbNode.equals(NODE_OPPO_CB_ENT) && currentParentOppoTelNode.equals(NODE_OPPO_CB_TEL+"1"))
													{


														// Company phone 1 picture, under the same rule,
														// keyed by IMG_TEL1_PICTO_URL and flagged by the
														// oppoCBNumero node under oppoCBTel1.
														if (Utile.checkConnection() || Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_TEL1_PICTO_URL+""))
														{
															
															if (!Boolean.TRUE.equals(numChanged.get(IMG_TEL1_PICTO_URL)) && Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_TEL1_PICTO_URL+""))
															{
																//rien à faire
															}else{ 


																numChanged.put(IMG_TEL1_PICTO_URL, false);

																CDNUtile.saveImageNum(value, IMG_TEL1_PICTO_URL, BasePlugin.getPluginContext().getApplication().getResources(), R.drawable.num_825_816777_oppo2_ent);
															}

														}else
														{
															Bitmap bm = BitmapFactory.decodeResource(BasePlugin.getPluginContext().getApplication().getResources(),
																	R.drawable.num_825_816777_oppo2_ent);
															CDNUtile.createFileCacheImgNum(IMG_TEL1_PICTO_URL, bm);
														}
													} else
														if (currentParentOppoCbNode.equals(NODE_OPPO_CB_ENT) && currentParentOppoTelNode.equals(NODE_OPPO_CB_TEL+"2"))
														{


															// Company phone 2 picture, under the same rule,
															// keyed by IMG_TEL2_PICTO_URL and flagged by the
															// oppoCBNumero node under oppoCBTel2.
															if (Utile.checkConnection() || Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_TEL2_PICTO_URL+""))
															{
																

																if (!Boolean.TRUE.equals(numChanged.get(IMG_TEL2_PICTO_URL)) && Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_TEL2_PICTO_URL+""))
																{
																	//rien à faire
																}else{ 


																	numChanged.put(IMG_TEL2_PICTO_URL, false);

																	CDNUtile.saveImageNum(value, IMG_TEL2_PICTO_URL, BasePlugin.getPluginContext().getApplication().getResources(), R.drawable.num_825_882525_oppo2_ent);
																}

															}else
															{
																Bitmap bm = BitmapFactory.decodeResource(BasePlugin.getPluginContext().getApplication().getResources(),
																		R.drawable.num_825_882525_oppo2_ent);
																CDNUtile.createFileCacheImgNum(IMG_TEL2_PICTO_URL, bm);
															}
														}	

											} else if (nodeE.equals(NODE_OPPOCB_ENLIGNE_LIBELLE))
											{
												if (currentParentOppoCbNode.equals(NODE_OPPO_CB)){
													oppoCBEnLigneLibelle = value;
												}else
													if (currentParentOppoCbNode.equals(NODE_OPPO_CB_ENT)){
														oppoCBEnt.oppoCBEnLigneLibelle = value;
													}

											}else
												if (nodeE.equals(NODE_OPPOCB_ENLIGNE_URL))
												{
													if (currentParentOppoCbNode.equals(NODE_OPPO_CB)){
														oppoCBEnLigneURL = value;
													}else
														if (currentParentOppoCbNode.equals(NODE_OPPO_CB_ENT)){
															oppoCBEnt.oppoCBEnLigneUrl = value;
														}

												}
												else if (nodeE.equals(NODE_OPPOCHEQUE_NUMERO)){
													// Only the number sets the cheque picture flag; the
													// oppoChequeTarif node below stores its value
													// without touching numChanged.
													if (oppoChequeNumero == null || !value.equals(oppoChequeNumero))
													{
														numChanged.put(IMG_OPPOCHEQUE_URL, true);
													}

													// Title, label and tarif of the cheque block are
													// stored as received; only the number is formatted.
													oppoChequeNumero = Utile.getFormattedPhone(value,false);
												}
												else if (nodeE.equals(NODE_OPPOCHEQUE_TITRE))
												{
													oppoChequeTitre = value;
												}
												else if (nodeE.equals(NODE_OPPOCHEQUE_LIBELLE))
												{
													oppoChequeLibelle = value;
												}
												else if (nodeE.equals(NODE_OPPOCHEQUE_TARIF))
												{
													oppoChequeTarif = value;
												}
												else if (nodeE.equals(NODE_OPPOCHEQUE_PICTO_URL))
												{
													// Cheque picture, under the shared picture rule,
													// with img_etoile as the bundled image used offline.
													if (Utile.checkConnection() || Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_OPPOCHEQUE_URL+""))
													{

														if (!Boolean.TRUE.equals(numChanged.get(IMG_OPPOCHEQUE_URL)) && Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_OPPOCHEQUE_URL+""))
														{
															//rien à faire
														}else{ 


															numChanged.put(IMG_OPPOCHEQUE_URL, false);

															CDNUtile.saveImageNum(value, IMG_OPPOCHEQUE_URL, BasePlugin.getPluginContext().getApplication().getResources(), R.drawable.img_etoile);
														}

													}else
													{
														Bitmap bm = BitmapFactory.decodeResource(BasePlugin.getPluginContext().getApplication().getResources(),
																R.drawable.img_etoile);
														CDNUtile.createFileCacheImgNum(IMG_OPPOCHEQUE_URL, bm);
													}
												}
												else if (nodeE.equals(NODE_NUMERO_OPPOSITION1))
												{

													// A new number or a new tarif sets the same
													// IMG_OPPOSITION1 flag, so a change to either one
													// rebuilds that picture.
													if (numeroOpposition1 == null || !value.equals(numeroOpposition1))
													{
														numChanged.put(IMG_OPPOSITION1, true);
													}
													numeroOpposition1= Utile.getFormattedPhone(value,false);
												}
												else if (nodeE.equals(NODE_TARIF_OPPOSITION1))
												{

													// Tarifs are compared and stored as received, with
													// no formatting.
													if (tarifOpposition1 == null || !value.equals(tarifOpposition1))
													{
														numChanged.put(IMG_OPPOSITION1, true);
													}
													tarifOpposition1 = value;
												}
												else if (nodeE.equals(NODE_IMAGE_OPPOSITION1))
												{

													// Opposition 1 picture, under the shared picture
													// rule, using the same bundled drawable as the
													// personal CB picture.
													if (Utile.checkConnection() || Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_OPPOSITION1+""))
													{

														if (!Boolean.TRUE.equals(numChanged.get(IMG_OPPOSITION1)) && Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_OPPOSITION1+""))
														{
															//rien à faire
														}else{ 


															numChanged.put(IMG_OPPOSITION1, false);

															CDNUtile.saveImageNum(value, IMG_OPPOSITION1, BasePlugin.getPluginContext().getApplication().getResources(), R.drawable.img_opposition1);

														}

													}else
													{
														Bitmap bm = BitmapFactory.decodeResource(BasePlugin.getPluginContext().getApplication().getResources(),
																R.drawable.img_opposition1);
														CDNUtile.createFileCacheImgNum(IMG_OPPOSITION1, bm);
													}


												}
												else if (nodeE.equals(NODE_LIBELLE_OPPOSITION2))
												{
													// The label sets no flag, so a changed label alone
													// never rebuilds the opposition 2 picture.
													libelleOpposition2 = value;
												}
												else if (nodeE.equals(NODE_NUMERO_OPPOSITION2))
												{

													// Opposition 2 follows the same number-or-tarif flag
													// scheme on IMG_OPPOSITION2.
													if (numeroOpposition2 == null || !value.equals(numeroOpposition2))
													{
														numChanged.put(IMG_OPPOSITION2, true);
													}
													numeroOpposition2 = Utile.getFormattedPhone(value,false);
												}
												else if (nodeE.equals(NODE_TARIF_OPPOSITION2))
												{

													if (tarifOpposition2 == null || !value.equals(tarifOpposition2))
													{
														numChanged.put(IMG_OPPOSITION2, true);
													}
													tarifOpposition2 = value;
												}else if (nodeE.equals(NODE_IMAGE_OPPOSITION2))
												{

													// Opposition 2 picture, under the shared picture
													// rule, with img_etoile as the offline image.
													if (Utile.checkConnection() || Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_OPPOSITION2+""))
													{

														if (!Boolean.TRUE.equals(numChanged.get(IMG_OPPOSITION2)) && Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_OPPOSITION2+""))
														{
															//rien à faire
														}else{ 


															numChanged.put(IMG_OPPOSITION2, false);

															CDNUtile.saveImageNum(value, IMG_OPPOSITION2, BasePlugin.getPluginContext().getApplication().getResources(), R.drawable.img_etoile);
														}

													}else
													{
														Bitmap bm = BitmapFactory.decodeResource(BasePlugin.getPluginContext().getApplication().getResources(),
																R.drawable.img_etoile);
														CDNUtile.createFileCacheImgNum(IMG_OPPOSITION2, bm);
													}
												}else if (nodeE.equals(NODE_LIBELLE_OPPO1_ENT))
												{
													// Company labels, like the personal ones, do not
													// touch numChanged.
													libelleOppo1_ENT = value;

												}else if (nodeE.equals(NODE_NUMERO_OPPO1_ENT))
												{

													// Company opposition 1 uses the same number-or-tarif
													// flag scheme on IMG_OPPOSITION1_ENT.
													if (numeroOppo1_ENT == null || !value.equals(numeroOppo1_ENT))
													{
														numChanged.put(IMG_OPPOSITION1_ENT, true);
													}
													numeroOppo1_ENT = Utile.getFormattedPhone(value,false);
												}
												else if (nodeE.equals(NODE_TARIF_OPPO1_ENT))
												{

													if (tarifOppo1_ENT == null || !value.equals(tarifOppo1_ENT))
													{
														numChanged.put(IMG_OPPOSITION1_ENT, true);
													}
													tarifOppo1_ENT = value;
												}else if (nodeE.equals(NODE_IMAGE_OPPO1_ENT))
												{

													// The company opposition 1 picture shares its
													// offline drawable with the company phone 1 picture.
													if (Utile.checkConnection() || Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_OPPOSITION1_ENT+""))
													{

														if (!Boolean.TRUE.equals(numChanged.get(IMG_OPPOSITION1_ENT)) && Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_OPPOSITION1_ENT+""))
														{
															//rien à faire
														}else{ 


															numChanged.put(IMG_OPPOSITION1_ENT, false);

															CDNUtile.saveImageNum(value, IMG_OPPOSITION1_ENT, BasePlugin.getPluginContext().getApplication().getResources(), R.drawable.num_825_816777_oppo2_ent);
														}

													}else
													{
														Bitmap bm = BitmapFactory.decodeResource(BasePlugin.getPluginContext().getApplication().getResources(),
																R.drawable.num_825_816777_oppo2_ent);
														CDNUtile.createFileCacheImgNum(IMG_OPPOSITION1_ENT, bm);
													}
												}
												else if (nodeE.equals(NODE_LIBELLE_OPPO2_ENT))
												{
													libelleOppo2_ENT = value;
												}else if (nodeE.equals(NODE_NUMERO_OPPO2_ENT))
												{

													// Company opposition 2 uses the same number-or-tarif
													// flag scheme on IMG_OPPOSITION2_ENT.
													if (numeroOppo2_ENT == null || !value.equals(numeroOppo2_ENT))
													{
														numChanged.put(IMG_OPPOSITION2_ENT, true);
													}
													numeroOppo2_ENT = Utile.getFormattedPhone(value,false);
												}
												else if (nodeE.equals(NODE_TARIF_OPPO2_ENT))
												{

													if (tarifOppo2_ENT == null || !value.equals(tarifOppo2_ENT))
													{
														numChanged.put(IMG_OPPOSITION2_ENT, true);
													}
													tarifOppo2_ENT = value;
												}else if (nodeE.equals(NODE_IMAGE_OPPO2_ENT))
												{

													// The company opposition 2 picture shares its
													// offline drawable with the company phone 2 picture.
													if (Utile.checkConnection() || Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_OPPOSITION2_ENT+""))
													{

														if (!Boolean.TRUE.equals(numChanged.get(IMG_OPPOSITION2_ENT)) && Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_OPPOSITION2_ENT+""))
														{
															//rien à faire
														}else{ 


															numChanged.put(IMG_OPPOSITION2_ENT, false);

															CDNUtile.saveImageNum(value, IMG_OPPOSITION2_ENT, BasePlugin.getPluginContext().getApplication().getResources(), R.drawable.num_825_882525_oppo2_ent);
														}

													}else
													{
														Bitmap bm = BitmapFactory.decodeResource(BasePlugin.getPluginContext().getApplication().getResources(),
																R.drawable.num_825_882525_oppo2_ent);
														CDNUtile.createFileCacheImgNum(IMG_OPPOSITION2_ENT, bm);
													}
												}else if (nodeE.equals(NODE_NUMCONTACTIMMO))
												{

													// The property contact number and its tarif both set
													// the IMG_CONTACT_IMMO flag.
													if (numContactImmo == null || !value.equals(numContactImmo))
													{
														numChanged.put(IMG_CONTACT_IMMO, true);
													}
													numContactImmo = Utile.getFormattedPhone(value,false);
												}else if (nodeE.equals(NODE_TARIF_NUMCONTACTIMMO))
												{

													if (tarifNumContactImmo == null || !value.equals(tarifNumContactImmo))
													{
														numChanged.put(IMG_CONTACT_IMMO, true);
													}
													tarifNumContactImmo = value;
												}else if (nodeE.equals(NODE_URL_IMAGE_NUMCONTACTIMMO))
												{

													// Property contact picture, under the shared picture
													// rule.
													if (Utile.checkConnection() || Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_CONTACT_IMMO+""))
													{

														if (!Boolean.TRUE.equals(numChanged.get(IMG_CONTACT_IMMO)) && Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_CONTACT_IMMO+""))
														{
															//rien à faire
														}else{ 
															numChanged.put(IMG_CONTACT_IMMO, false);
															CDNUtile.saveImageNum(value, IMG_CONTACT_IMMO, BasePlugin.getPluginContext().getApplication().getResources(), R.drawable.img_num_contact_immo);
														}

													}else
													{
														Bitmap bm = BitmapFactory.decodeResource(BasePlugin.getPluginContext().getApplication().getResources(),
																R.drawable.img_num_contact_immo);
														CDNUtile.createFileCacheImgNum(IMG_CONTACT_IMMO, bm);
													}
												}else if (nodeE.equals(NODE_MENTIONLEGALEPERSO))
												{
													// Each carriage return and each line feed becomes
													// one space, so "a\r\nb" turns into "a  b", with two
													// spaces.
													String mention = value.replaceAll("[\\r\\n]"," ");

													TeldatecLog.d("NODE_MENTIONLEGALEPERSO", nodeE+" / "+mention);
													mentionLegalPerso = mention;
												}else if (nodeE.equals(NODE_NUMCONTACTPERSO))
												{

													if (numContactPerso == null || !value.equals(numContactPerso))
													{
														numChanged.put(IMG_CONTACT_PERSO, true);
													}
													// The personal contact number is formatted with the
													// true variant of getFormattedPhone, unlike every
													// other number here.
													numContactPerso = Utile.getFormattedPhone(value,true);
												}else if (nodeE.equals(NODE_TARIF_NUMCONTACTPERSO))
												{

													if (tarifNumContactPerso == null || !value.equals(tarifNumContactPerso))
													{
														numChanged.put(IMG_CONTACT_PERSO, true);
													}
													tarifNumContactPerso = value;
												}else if (nodeE.equals(NODE_URL_IMAGE_CONTACTPERSO))
												{

													if (Utile.checkConnection() || Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_CONTACT_PERSO+""))
													{

														if (!Boolean.TRUE.equals(numChanged.get(IMG_CONTACT_PERSO)) && Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_CONTACT_PERSO+""))
														{
															//rien à faire
														}else{ 
															numChanged.put(IMG_CONTACT_PERSO, false);
															CDNUtile.saveImageNum(value, IMG_CONTACT_PERSO, BasePlugin.getPluginContext().getApplication().getResources(), R.drawable.img_num_contact_perso);
														}

													}else
													{
														Bitmap bm = BitmapFactory.decodeResource(BasePlugin.getPluginContext().getApplication().getResources(),
																R.drawable.img_num_contact_perso);
														CDNUtile.createFileCacheImgNum(IMG_CONTACT_PERSO, bm);
													}
												}else if (nodeE.equals(NODE_NUMASSISTANCE))
												{
													// The incoming value is formatted before the
													// comparison, so it is checked against the formatted
													// form stored in numPlusAssistance. That field
													// starts as an empty string, so the first number
													// sets the flag.
													if (!getNumPlusAssistance().equals(Utile.getFormattedPhone(value,false)))
													{
														numChanged.put(IMG_ASSISTANCE, true);
													}
													numPlusAssistance = Utile.getFormattedPhone(value,false);
												}else if (nodeE.equals(NODE_COUT_APPEL_ASSISTANCE))
												{

													if (coutAppelAssistance == null || !value.equals(coutAppelAssistance))
													{
														numChanged.put(IMG_ASSISTANCE, true);
													}
													coutAppelAssistance = value;
												}else if (nodeE.equals(NODE_HEURE_APPEL_ASSISTANCE))
												{
													// The hour is stored without setting a flag.
													heurAppelAssistance = value;
												}else if (nodeE.equals(NODE_URL_IMAGE_ASSISTANCE))
												{

													if (Utile.checkConnection() || Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_ASSISTANCE+""))
													{

														if (!Boolean.TRUE.equals(numChanged.get(IMG_ASSISTANCE)) && Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_ASSISTANCE+""))
														{
															//rien à faire
														}else{ 
															numChanged.put(IMG_ASSISTANCE, false);
															CDNUtile.saveImageNum(value, IMG_ASSISTANCE, BasePlugin.getPluginContext().getApplication().getResources(), R.drawable.img_num_plus_assistance);
														}

													}else
													{
														Bitmap bm = BitmapFactory.decodeResource(BasePlugin.getPluginContext().getApplication().getResources(),
																R.drawable.img_num_plus_assistance);
														CDNUtile.createFileCacheImgNum(IMG_ASSISTANCE, bm);
													}
												}else if (nodeE.equals(NODE_NUMBOURSE))
												{
													// Bourse uses the same formatted comparison as the
													// assistance number; its cost node also sets
													// IMG_BOURSE.
													if (!getNumPlusBourse().equals(Utile.getFormattedPhone(value,false)))
													{
														numChanged.put(IMG_BOURSE, true);
													}
													numPlusBourse = Utile.getFormattedPhone(value,false);
												}else if (nodeE.equals(NODE_COUT_APPEL_BOURSE))
												{

													if (coutAppelBourse == null || !value.equals(coutAppelBourse))
													{
														numChanged.put(IMG_BOURSE, true);
													}
													coutAppelBourse = value;
												}else if (nodeE.equals(NODE_HEURE_APPEL_BOURSE))
												{
													heurAppelBourse = value;
												}else if (nodeE.equals(NODE_URL_IMAGE_BOURSE))
												{

													// Bourse picture, under the shared picture rule.
													if (Utile.checkConnection() || Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_BOURSE+""))
													{

														if (!Boolean.TRUE.equals(numChanged.get(IMG_BOURSE)) && Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_BOURSE+""))
														{
															//rien à faire
														}else{ 
															numChanged.put(IMG_BOURSE, false);
															CDNUtile.saveImageNum(value, IMG_BOURSE, BasePlugin.getPluginContext().getApplication().getResources(), R.drawable.img_num_plus_bourse);
														}

													}else
													{
														Bitmap bm = BitmapFactory.decodeResource(BasePlugin.getPluginContext().getApplication().getResources(),
																R.drawable.img_num_plus_bourse);
														CDNUtile.createFileCacheImgNum(IMG_BOURSE, bm);
													}
												}else if (nodeE.equals(NODE_NUMASSISTANCE_PRO))
												{
													// Professional assistance uses the same formatted
													// comparison; its cost node also sets
													// IMG_ASSISTANCE_PRO.
													if (!getNumPlusAssistancePro().equals(Utile.getFormattedPhone(value,false)))
													{
														numChanged.put(IMG_ASSISTANCE_PRO, true);
													}
													numPlusAssistancePro = Utile.getFormattedPhone(value,false);
												}else if (nodeE.equals(NODE_COUT_APPEL_ASSISTANCE_PRO))
												{

													if (coutAppelAssistancePro == null || !value.equals(coutAppelAssistancePro))
													{
														numChanged.put(IMG_ASSISTANCE_PRO, true);
													}
													coutAppelAssistancePro = value;
												}else if (nodeE.equals(NODE_HEURE_APPEL_ASSISTANCE_PRO))
												{
													heurAppelAssistancePro = value;
												}else if (nodeE.equals(NODE_URL_IMAGE_ASSISTANCE_PRO))
												{

													// Professional assistance picture, under the shared
													// picture rule.
													if (Utile.checkConnection() || Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_ASSISTANCE_PRO+""))
													{

														if (!Boolean.TRUE.equals(numChanged.get(IMG_ASSISTANCE_PRO)) && Utile.fileExists(ImportExportData.getCurrentProfileFilesDir()+"/"+IMG_ASSISTANCE_PRO+""))
														{
															//rien à faire
														}else{ 
															numChanged.put(IMG_ASSISTANCE_PRO, false);
															CDNUtile.saveImageNum(value, IMG_ASSISTANCE_PRO, BasePlugin.getPluginContext().getApplication().getResources(), R.drawable.img_num_plus_assistance_pro);
														}

													}else
													{
														Bitmap bm = BitmapFactory.decodeResource(BasePlugin.getPluginContext().getApplication().getResources(),
																R.drawable.img_num_plus_assistance_pro);
														CDNUtile.createFileCacheImgNum(IMG_ASSISTANCE_PRO, bm);
													}
												}else if (nodeE.equals(NODE_FILE))
												{
													// Only the raw text is stored here; parseCdataImmo
													// reads it later, when getTauxImmo builds a bean.
													cdataImmo = value;
												}

		}else 	if (typeFlux == TAUX_PERSO) {
			// The perso feed uses only its fichier node; every other perso node is ignored.
			if (nodeE.equals(NODE_FILE))
			{
				cdataPerso = value;
			}

		//EPARGNE
		}else 	if (typeFlux == TAUX_EPARGNE) {
			
			// Each epargne node name is the field name itself. Numbers go through getFloat, while
			// the verstobligatoire and mentions nodes are kept as text; unknown names are ignored.
			if (nodeE.equals("tauxlivretA"))
			{
				tauxlivretA = getFloat(value);
			}else if (nodeE.equals("montantmininitiallivretA"))
			{
				montantmininitiallivretA = getFloat(value);
			}else if (nodeE.equals("trancheverstinitiallivretA"))
			{
				trancheverstinitiallivretA = getFloat(value);
			}else if (nodeE.equals("verstinitialdefautlivretA"))
			{
				verstinitialdefautlivretA = getFloat(value);
			}else if (nodeE.equals("verstobligatoirelivretA"))
			{
				// Kept as text, so that each parseCdata method can apply its own NON test and null
				// rule.
				verstobligatoirelivretA = value;
			}else if (nodeE.equals("verstmensuelminlivretA"))
			{
				verstmensuelminlivretA = getFloat(value);
			}else if (nodeE.equals("trancheverstmensuellivretA"))
			{
				trancheverstmensuellivretA = getFloat(value);
			}else if (nodeE.equals("verstmensueldefautlivretA"))
			{
				verstmensueldefautlivretA = getFloat(value);
			}else if (nodeE.equals("plafonddepotslivretA"))
			{
				plafonddepotslivretA = getFloat(value);
			}else if (nodeE.equals("dureeminlivretA"))
			{
				dureeminlivretA = getFloat(value);
			}else if (nodeE.equals("dureemaxlivretA"))
			{
				dureemaxlivretA = getFloat(value);
			}else if (nodeE.equals("tranchedureelivretA"))
			{
				tranchedureelivretA = getFloat(value);
			}else if (nodeE.equals("dureedefautlivretA"))
			{
				dureedefautlivretA = getFloat(value);
			}else if (nodeE.equals("mentionslivretA"))
			{
				mentionslivretA = value;
			}else if (nodeE.equals("tauxldd"))
			{
				tauxldd = getFloat(value);
			}else if (nodeE.equals("montantmininitialldd"))
			{
				montantmininitialldd = getFloat(value);
			}else if (nodeE.equals("trancheverstinitialldd"))
			{
				trancheverstinitialldd = getFloat(value);
			}else if (nodeE.equals("verstinitialdefautldd"))
			{
				verstinitialdefautldd = getFloat(value);
			}else if (nodeE.equals("verstobligatoireldd"))
			{
				verstobligatoireldd = value;
			}else if (nodeE.equals("verstmensuelminldd"))
			{
				verstmensuelminldd = getFloat(value);
			}else if (nodeE.equals("trancheverstmensuelldd"))
			{
				trancheverstmensuelldd = getFloat(value);
			}else if (nodeE.equals("verstmensueldefautldd"))
			{
				verstmensueldefautldd = getFloat(value);
			}else if (nodeE.equals("plafonddepotsldd"))
			{
				plafonddepotsldd = getFloat(value);
			}else if (nodeE.equals("dureeminldd"))
			{
				dureeminldd = getFloat(value);
			}else if (nodeE.equals("dureemaxldd"))
			{
				dureemaxldd = getFloat(value);
			}else if (nodeE.equals("tranchedureeldd"))
			{
				tranchedureeldd = getFloat(value);
			}else if (nodeE.equals("dureedefautldd"))
			{
				dureedefautldd = getFloat(value);
			}else if (nodeE.equals("mentionsldd"))
			{
				mentionsldd = value;
			}else if (nodeE.equals("tauxlivretjeune"))
			{
				tauxlivretjeune = getFloat(value);
			}else if (nodeE.equals("montantmininitiallivretjeune"))
			{
				montantmininitiallivretjeune = getFloat(value);
			}else if (nodeE.equals("trancheverstinitiallivretjeune"))
			{
				trancheverstinitiallivretjeune = getFloat(value);
			}else if (nodeE.equals("verstinitialdefautlivretjeune"))
			{
				verstinitialdefautlivretjeune = getFloat(value);
			}else if (nodeE.equals("verstobligatoirelivretjeune"))
			{
				verstobligatoirelivretjeune = value;
			}else if (nodeE.equals("verstmensuelminlivretjeune"))
			{
				verstmensuelminlivretjeune = getFloat(value);
			}else if (nodeE.equals("trancheverstmensuellivretjeune"))
			{
				trancheverstmensuellivretjeune = getFloat(value);
			}else if (nodeE.equals("verstmensueldefautlivretjeune"))
			{
				verstmensueldefautlivretjeune = getFloat(value);
			}else if (nodeE.equals("plafonddepotslivretjeune"))
			{
				plafonddepotslivretjeune = getFloat(value);
			}else if (nodeE.equals("dureeminlivretjeune"))
			{
				dureeminlivretjeune = getFloat(value);
			}else if (nodeE.equals("dureemaxlivretjeune"))
			{
				dureemaxlivretjeune = getFloat(value);
			}else if (nodeE.equals("tranchedureelivretjeune"))
			{
				tranchedureelivretjeune = getFloat(value);
			}else if (nodeE.equals("dureedefautlivretjeune"))
			{
				dureedefautlivretjeune = getFloat(value);
			}else if (nodeE.equals("mentionslivretjeune"))
			{
				mentionslivretjeune = value;
			}else if (nodeE.equals("tauxcsl"))
			{
				tauxcsl = getFloat(value);
			}else if (nodeE.equals("montantmininitialcsl"))
			{
				montantmininitialcsl = getFloat(value);
			}else if (nodeE.equals("trancheverstinitialcsl"))
			{
				trancheverstinitialcsl = getFloat(value);
			}else if (nodeE.equals("verstinitialdefautcsl"))
			{
				verstinitialdefautcsl = getFloat(value);
			}else if (nodeE.equals("verstobligatoirecsl"))
			{
				verstobligatoirecsl = value;
			}else if (nodeE.equals("verstmensuelmincsl"))
			{
				verstmensuelmincsl = getFloat(value);
			}else if (nodeE.equals("trancheverstmensuelcsl"))
			{
				trancheverstmensuelcsl = getFloat(value);
			}else if (nodeE.equals("verstmensueldefautcsl"))
			{
				verstmensueldefautcsl = getFloat(value);
			}else if (nodeE.equals("plafonddepotscsl"))
			{
				plafonddepotscsl = getFloat(value);
			}else if (nodeE.equals("dureemincsl"))
			{
				dureemincsl = getFloat(value);
			}else if (nodeE.equals("dureemaxcsl"))
			{
				dureemaxcsl = getFloat(value);
			}else if (nodeE.equals("tranchedureecsl"))
			{
				tranchedureecsl = getFloat(value);
			}else if (nodeE.equals("dureedefautcsl"))
			{
				dureedefautcsl = getFloat(value);
			}else if (nodeE.equals("mentionscsl"))
			{
				mentionscsl = value;
			}else if (nodeE.equals("mentions2csl"))
			{
				mentions2csl = value;
			}else if (nodeE.equals("tauxpel"))
			{
				tauxpel = getFloat(value);
			}else if (nodeE.equals("montantmininitialpel"))
			{
				montantmininitialpel = getFloat(value);
			}else if (nodeE.equals("trancheverstinitialpel"))
			{
				trancheverstinitialpel = getFloat(value);
			}else if (nodeE.equals("verstinitialdefautpel"))
			{
				verstinitialdefautpel = getFloat(value);
			}else if (nodeE.equals("verstobligatoirepel"))
			{
				verstobligatoirepel = value;
			}else if (nodeE.equals("verstmensuelminpel"))
			{
				verstmensuelminpel = getFloat(value);
			}else if (nodeE.equals("trancheverstmensuelpel"))
			{
				trancheverstmensuelpel = getFloat(value);
			}else if (nodeE.equals("verstmensueldefautpel"))
			{
				verstmensueldefautpel = getFloat(value);
			}else if (nodeE.equals("plafonddepotspel"))
			{
				plafonddepotspel = getFloat(value);
			}else if (nodeE.equals("dureeminpel"))
			{
				dureeminpel = getFloat(value);
			}else if (nodeE.equals("dureemaxpel"))
			{
				dureemaxpel = getFloat(value);
			}else if (nodeE.equals("tranchedureepel"))
			{
				tranchedureepel = getFloat(value);
			}else if (nodeE.equals("dureedefautpel"))
			{
				dureedefautpel = getFloat(value);
			}else if (nodeE.equals("mentionspel"))
			{
				mentionspel = value;
			}else if (nodeE.equals("mentions2pel"))
			{
				mentions2pel = value;
			}else if (nodeE.equals("tauxcel"))
			{
				tauxcel = getFloat(value);			       
			}else if (nodeE.equals("montantmininitialcel"))
			{
				montantmininitialcel = getFloat(value);
			}else if (nodeE.equals("trancheverstinitialcel"))
			{
				trancheverstinitialcel = getFloat(value);
			}else if (nodeE.equals("verstinitialdefautcel"))
			{
				verstinitialdefautcel = getFloat(value);
			}else if (nodeE.equals("verstobligatoirecel"))
			{
				verstobligatoirecel = value;
			}else if (nodeE.equals("verstmensuelmincel"))
			{
				verstmensuelmincel = getFloat(value);
			}else if (nodeE.equals("trancheverstmensuelcel"))
			{
				trancheverstmensuelcel = getFloat(value);
			}else if (nodeE.equals("verstmensueldefautcel"))
			{
				verstmensueldefautcel = getFloat(value);
			}else if (nodeE.equals("plafonddepotscel"))
			{
				plafonddepotscel = getFloat(value);
			}else if (nodeE.equals("dureemincel"))
			{
				dureemincel = getFloat(value);
			}else if (nodeE.equals("dureemaxcel"))
			{
				dureemaxcel = getFloat(value);
			}else if (nodeE.equals("tranchedureecel"))
			{
				tranchedureecel = getFloat(value);
			}else if (nodeE.equals("dureedefautcel"))
			{
				dureedefautcel = getFloat(value);
			}else if (nodeE.equals("mentionscel"))
			{
				mentionscel = value;
			}else if (nodeE.equals("mentions2cel"))
			{
				mentions2cel = value;
			}
		}

	}

	/**
	 * Sets the value of the attribut {@link #oppoChequeTarif}.
	 *
	 * @param oppoChequeTarif as String
	 */
	public void setOppoChequeTarif(final String oppoChequeTarif) {
		// The only setter besides setData; it sets no picture flag.
		this.oppoChequeTarif = oppoChequeTarif;
	}

	/**
	 * Specialisation du traitement de certains noeuds.
	 * @param typeFlux : le type de flux
	 * @param nodeName : le nom du noeud
	 */
	public void setStartNodeParentForSpecificNode(int typeFlux, String nodeName) {
		// Acts only for the immo feed and ignores null names. A name that matches none of the
		// branches leaves both parent markers as they were.
		if ((typeFlux == TAUX_IMMO) && (nodeName != null)) {
			// Entering oppoCBEnt replaces the holder with a new OppoCbEnt before its children
			// arrive, dropping values from any earlier block or from a restored instance.
			if (nodeName.equals(NODE_OPPO_CB_ENT)) {
				currentParentOppoCbNode = NODE_OPPO_CB_ENT;
				oppoCBEnt = new OppoCbEnt();
			} else if (nodeName.equals(NODE_OPPO_CB_TEL)) {
				// A phone start node sets only the phone marker, and the block set earlier stays.
				// Block and phone suffix together decide where setData puts numbers, labels and
				// pictures.
				currentParentOppoTelNode = NODE_OPPO_CB_TEL;
			} else if (nodeName.equals(NODE_OPPO_CB_TEL+"1")) {
				currentParentOppoTelNode = NODE_OPPO_CB_TEL+"1";
			} else if (nodeName.equals(NODE_OPPO_CB_TEL+"2")) {
				currentParentOppoTelNode = NODE_OPPO_CB_TEL+"2";
			} else if (nodeName.equals(NODE_OPPO_CB)) {
				// Entering oppoCB does not reset currentParentOppoTelNode, so the phone name left
				// by a previous block stays in effect until the next phone start node.
				currentParentOppoCbNode = NODE_OPPO_CB;
			}
		}
	}


	/**
	 * Getters sans Singletons.
	 * @return String
	 */
	public String getImageOppoCbPicto() {
		// Returns the CB opposition picto written under oppoCB and oppoCBTel.
		return IMG_OPPOCB_PICTO_URL;
	}
	/**
	 * Getters sans Singletons.
	 * @return String
	 */
	public String getImageOpposition2() {
		// Name of the file written from the urlImageOpposition2 node.
		return IMG_OPPOSITION2;
	}
	/**
	 * Nom du fichier image bourse.
	 * @return String
	 */
	public String getImagePlusBourse() {
		// Name of the file written from the urlImagenumPlusBourse node.
		return IMG_BOURSE;
	}
	/**
	 * Nom du fichier image assistance.
	 * @return String
	 */
	public String getImgAssistance() {
		// Name of the file written from the urlImagenumPlusAssistance node.
		return IMG_ASSISTANCE;
	}
	/**
	 * Nom du fichier image assistance pro.
	 * @return String
	 */
	public String getImgAssistancePro() {
		return IMG_ASSISTANCE_PRO;
	}
	/**
	 * Nom du fichier image contact immo.
	 * @return String
	 */
	public String getImgContactImmo() {
		// Name of the file written from the urlImagenumContactImmo node.
		return IMG_CONTACT_IMMO;
	}
	/**
	 * Nom du fichier image contact perso.
	 * @return String
	 */
	public String getImgContactPerso() {
		return IMG_CONTACT_PERSO;
	}
	/**
	 * Nom du fichier image opposition cheque.
	 * @return String
	 */
	public String getImgOppochequeUrl() {
		// Name of the file written from the oppoChequePictoUrl node.
		return IMG_OPPOCHEQUE_URL;
	}
	/**
	 * Nom du fichier image telephone 1 opposition entreprise.
	 * @return String
	 */
	public String getImgOppoCbEntTel1Picto() {
		// Returns the phone 1 picto of the company block.
		return IMG_TEL1_PICTO_URL;
	}
	/**
	 * Nom du fichier image telephone 2 opposition entreprise.
	 *
	 * @return String
	 */
	public String getImgOppoCbEntTel2Picto() {
		// Returns the phone 2 picto of the company block.
		return IMG_TEL2_PICTO_URL;
	}

}
