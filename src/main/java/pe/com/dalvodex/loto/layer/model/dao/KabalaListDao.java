/*
 * Declares fetching a list of KabalaList entries from a URL.
 */
package pe.com.dalvodex.loto.layer.model.dao;

import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.KabalaList;

public interface KabalaListDao {

    List<KabalaList> getKabalaList(String url) throws Exception;
}
