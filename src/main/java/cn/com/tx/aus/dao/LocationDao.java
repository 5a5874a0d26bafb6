package cn.com.tx.aus.dao;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Province and city names by id, read once from assets/location.txt (lines "id TAB name"; a city id is its
 * province id followed by two digits).
 */
public class LocationDao {
	private static Map<Integer, Location> locations;

	public LocationDao(Context context) {
		synchronized (LocationDao.class) {
			if (locations == null) {
				locations = load(context);
			}
		}
	}

	private static Map<Integer, Location> load(Context context) {
		Map<Integer, Location> map = new HashMap<Integer, Location>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("location.txt"), "UTF-8"))) {
			String line;
			while ((line = in.readLine()) != null) {
				String[] cols = line.split("\t");
				if (cols.length == 2) {
					map.put(Integer.valueOf(cols[0]), new Location(cols[1]));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * An unknown id gives a location with an empty name.
	 */
	public Location getLocation(int id) {
		Location l = locations.get(id);
		return l != null ? l : new Location("");
	}

	public static class Location {
		private final String name;

		Location(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
