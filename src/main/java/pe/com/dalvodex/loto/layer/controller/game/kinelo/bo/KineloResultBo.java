/*
 * Contract for Kinelo results: all draws, or draws filtered by a parameter map.
 */
package pe.com.dalvodex.loto.layer.controller.game.kinelo.bo;

import java.util.HashMap;
import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.Draw;

public interface KineloResultBo {
    List<Draw> getResults() throws Exception;
    List<Draw> filterResult(HashMap parameter) throws Exception;
}
