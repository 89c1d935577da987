/*
 * Declares the Ganadiario betting operations: reading the last and current draws, reading a
 * consecutive list as raw maps, placing a bet from a parameter map, and reading sale data.
 */
package pe.com.dalvodex.loto.layer.controller.game.ganadiario.bo;

import java.util.HashMap;

import pe.com.dalvodex.loto.layer.model.bean.DataGenericResult;
import pe.com.dalvodex.loto.layer.model.bean.Draw;
import pe.com.dalvodex.loto.layer.model.bean.GanadiarioSale;

public interface GanadiarioBetBo {

	Draw getLastDraw() throws Exception;
	Draw getDraw() throws Exception;
	HashMap[] getConsecutive() throws Exception;
	DataGenericResult playBet(HashMap<String, String> parameter) throws Exception;
	GanadiarioSale getData() throws Exception;
}
