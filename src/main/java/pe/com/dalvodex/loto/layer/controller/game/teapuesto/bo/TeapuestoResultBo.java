/*
 * Contract for reading Te Apuesto results, either the full list or a list narrowed by a parameter
 * map.
 */
package pe.com.dalvodex.loto.layer.controller.game.teapuesto.bo;

import java.util.HashMap;
import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.Event;

public interface TeapuestoResultBo {

	public List<Event> getResults() throws Exception;

	public List<Event> filterResult(HashMap parameter) throws Exception;

}
