package ZenvaRo.CustomAccessible;

/**
 * An interface that can be implemented so that AccesibleContext can store some data
 * (info about headers, selected items) that dont not change between different take of 
 * properties during a retrieve operation. This does not stores very fast changing 
 * info like Bounds, Visible etc.
 */
public interface CustomCacheable {
	/**
	 * Cache useful data
	 */
	public void cacheData();
	
	/**
	 * Resets cache on end of an retrieve operation
	 */
	public void resetCache();
	
	/**
	 * Tells if cached data is valid
	 */
	public boolean isCacheComputed();
}
