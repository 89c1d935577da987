/*
 * Keeps up to four Kabala play lists as static fields shared across screens. getPlays reports the
 * ones that are set, and cleanPlays clears them together with related VariableSession keys.
 */
package pe.com.dalvodex.loto.layer.activity.game.kabala;

import java.util.ArrayList;
import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.GenericBean;
import pe.com.dalvodex.loto.utils.VariableSession;

public class KabalaList   {
    
    public static List<GenericBean> kabala_playA = null;
    public static List<GenericBean> kabala_playB = null;
    public static List<GenericBean> kabala_playC = null;
    public static List<GenericBean> kabala_playD = null;
    
    public KabalaList() {}
    
    /**
     * Builds a new list holding the non-null plays in A to D order. It is empty when none are set.
     */
    public static List<List<GenericBean>> getPlays() {
    	List<List<GenericBean>> lista = new ArrayList<>();
    	
    	if (kabala_playA != null) 
    		lista.add(kabala_playA);
    	
    	if (kabala_playB != null) 
    		lista.add(kabala_playB);
    	
    	if (kabala_playC != null) 
    		lista.add(kabala_playC);
    	
    	if (kabala_playD != null) 
    		lista.add(kabala_playD);
    	
    	return lista;
    }

	/**
	 * Resets all four plays and removes the three session keys, so getPlays becomes empty
	 * afterwards.
	 */
	public static void cleanPlays() {
		kabala_playA = null;
		kabala_playB = null;
		kabala_playC = null;
		kabala_playD = null;
		VariableSession.VARIABLES.remove("consecutiveKabalaSelectedOption");
		VariableSession.VARIABLES.remove("kabalaDataGenericBet");
		VariableSession.VARIABLES.remove("kabalaBetMap");
	}
}
