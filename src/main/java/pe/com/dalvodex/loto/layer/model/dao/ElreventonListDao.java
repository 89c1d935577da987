/*
 * Declares fetching a list of ElreventonList entries from a given URL.
 */
package pe.com.dalvodex.loto.layer.model.dao;

import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.ElreventonList;

public interface ElreventonListDao {

    List<ElreventonList> getElreventonList(String url) throws Exception;
}
