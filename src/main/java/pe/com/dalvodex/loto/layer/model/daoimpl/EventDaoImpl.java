/*
 * Reads events with GET requests through the shared helper. Four methods parse the body straight
 * into an Event or a list of Events, with or without parameters. getEventListList instead receives
 * an array of arrays and builds each Event itself, filling only the date and the draw inside a
 * fresh key.
 */
package pe.com.dalvodex.loto.layer.model.daoimpl;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import pe.com.dalvodex.loto.layer.model.bean.Event;
import pe.com.dalvodex.loto.layer.model.bean.EventPk;
import pe.com.dalvodex.loto.layer.model.dao.EventDao;
import pe.com.dalvodex.loto.utils.DalvodexUtils;

public class EventDaoImpl implements EventDao {
    public Event getEvent(String url) throws Exception {

        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, null);

        return (Event) DalvodexUtils.toGenericObject(result, Event.class);
    }

    public Event getEvent(String url, HashMap parameter) throws Exception {

        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, parameter);

        return (Event) DalvodexUtils.toGenericObject(result, Event.class);
    }

    public List<Event> getEventList(String url, HashMap parameter) throws Exception {

        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, parameter);

        Type type = new TypeToken<List<Event>>() {
        }.getType();
        return (List<Event>) DalvodexUtils.toGenericObject(result, type);
    }

    public List<Event> getEventList(String url) throws Exception {

        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, null);

        Type type = new TypeToken<List<Event>>() {
        }.getType();
        return (List<Event>) DalvodexUtils.toGenericObject(result, type);
    }

    public List<Event> getEventListList(String url) throws Exception {

        String result = DalvodexUtils.getResponseBody(url, MediaType.TEXT_PLAIN, HttpMethod.GET, null);

        // Inner arrays are read as untyped lists, so Gson delivers their numbers as Double, which
        // is why the first element is later cast to Double.
        Type type = new TypeToken<List<List>>() {
        }.getType();
        List<List> data = (List<List>) DalvodexUtils.toGenericObject(result, type);

        List<Event> events = new ArrayList<Event>();

        // Each inner list holds the draw number first, followed by its date text
        for (List list : data) {
            // draw stays 0 until the first element is read, and that is what marks the element as
            // the number. An empty inner list yields an Event with draw 0 and a null date.
            int draw = 0;
            Date ddate = null;
            // When an inner list holds several strings after the number, each one is parsed and
            // the last sets the date.
            for (Object object : list) {
                if (draw == 0) {
                    Double drawNumber = (Double) object;
                    draw = drawNumber.intValue();
                } else {
                    SimpleDateFormat format = null;
                    try {
                        // The pattern expects a month abbreviation, day, literal comma, year,
                        // 12-hour time and an AM/PM marker. English month and marker names are
                        // tried first.
                        format = new SimpleDateFormat("MMM dd',' yyyy hh:mm:ss a", Locale.US);
                        ddate = format.parse((String) object);
                    } catch (Exception e) {
                        // On failure the same pattern is retried with Spanish month and marker
                        // names. If that also fails, the parse exception leaves the method.
                        format = new SimpleDateFormat("MMM dd',' yyyy hh:mm:ss a", new Locale("es", "ES"));
                        ddate = format.parse((String) object);
                    }
                }
            }
            Event event = new Event();
            EventPk eventPk = new EventPk();
            event.setDatePrincipal(ddate);
            eventPk.setDraw(draw);
            event.setEventpk(eventPk);

            events.add(event);
        }

        return events;
    }
}
