/*
 * Declares event lookups by URL: a single event or a list, each optionally with parameters, plus a
 * list built from nested arrays.
 */
package pe.com.dalvodex.loto.layer.model.dao;

import java.util.HashMap;
import java.util.List;

import pe.com.dalvodex.loto.layer.model.bean.Event;

public interface EventDao {
    Event getEvent(String url) throws Exception;

    Event getEvent(String url, HashMap parameter) throws Exception;

    List<Event> getEventList(String url,HashMap parameter) throws Exception;

    List<Event> getEventList(String url) throws Exception;

    List<Event> getEventListList(String url) throws Exception;
}
