/*
 * Declares one parameterless call returning the list of Ganadiario results.
 */
package pe.com.dalvodex.loto.layer.controller.game.ganadiario.bo;

import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.GanadiarioList;

public interface GanadiarioResultBo {

	List<GanadiarioList> getResults() throws Exception;
}
