/*
 * Declares fetching PlayList entries from a URL, sending string-keyed, string-valued query
 * parameters.
 */
package pe.com.dalvodex.loto.layer.model.dao;

import java.util.HashMap;
import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.PlayList;

public interface PlayListDao {
    List<PlayList> getPlayList(String url, HashMap<String, String> parameters) throws Exception;
}
