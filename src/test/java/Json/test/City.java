/*
 * Bean with two string properties, id and city; HelperLibraryTest round-trips one through JsonUtil
 * and JsonUtil_Zh.
 */
package Json.test;

/** A city inside writeobjectTest's Bean. */
public class City {
	private String id;
	private String city;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
}
