/*
 * Two kinds of source: ASSET or FILE.
 */
package unnamed;

public enum SourceType {
	ASSET,
    FILE
}
