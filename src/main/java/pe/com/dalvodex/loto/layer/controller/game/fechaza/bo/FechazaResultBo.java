/*
 * Declares reading all Fechaza draws and a filtered read; filterResult takes a raw, untyped
 * HashMap.
 */
package pe.com.dalvodex.loto.layer.controller.game.fechaza.bo;

import java.util.HashMap;
import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.Draw;

public interface FechazaResultBo {

	List<Draw> getResults() throws Exception;
	List<Draw> filterResult(HashMap parameter) throws Exception;
}
