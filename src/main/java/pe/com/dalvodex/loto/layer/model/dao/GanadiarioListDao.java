/*
 * Declares fetching a list of GanadiarioList entries from a given URL.
 */
package pe.com.dalvodex.loto.layer.model.dao;

import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.GanadiarioList;

public interface GanadiarioListDao {

    List<GanadiarioList> getGanadiarioList(String url) throws Exception;
}
