package pe.com.dalvodex.loto.utils;

import java.text.Normalizer;

import android.content.Context;

/**
 * Finds the flag drawable of a team by its name.
 */
public class BanderasImages {

	/**
	 * Looks up "bandera_" plus the team name in lower case without accents: first with each run
	 * of other characters as one '_' ("J. Galvez" gives bandera_j_galvez), then with them dropped
	 * (bandera_jgalvez). A name with no flag gets bandera_default, and 0 if that is missing too.
	 */
	public static int getImageId(String teamName, Context context) {
		int id = 0;
		if (teamName != null) {
			String name = Normalizer.normalize(teamName.trim().toLowerCase(), Normalizer.Form.NFD)
					.replaceAll("\\p{M}", "");
			id = getDrawableId("bandera_" + name.replaceAll("[^a-z0-9]+", "_").replaceAll("^_+|_+$", ""), context);
			if (id == 0) {
				id = getDrawableId("bandera_" + name.replaceAll("[^a-z0-9]", ""), context);
			}
		}
		if (id == 0) {
			id = getDrawableId("bandera_default", context);
		}
		return id;
	}

	private static int getDrawableId(String name, Context context) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
