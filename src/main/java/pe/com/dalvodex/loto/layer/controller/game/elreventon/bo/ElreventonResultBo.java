/*
 * Declares one parameterless call returning the list of ElreventonList results.
 */
package pe.com.dalvodex.loto.layer.controller.game.elreventon.bo;

import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.ElreventonList;

public interface ElreventonResultBo {

	List<ElreventonList> getResults() throws Exception;
}
