/*
 * Holds three integer constants that are assigned once in a static initializer.
 */
package resourceIds;

public final class ResourceIds {
  public final static int firstResourceId;
  public final static int secondResourceId;
  public final static int thirdResourceId;
  static {
    firstResourceId = 2131689476;
    secondResourceId = 2131689746;
    thirdResourceId = 2131689758;
  }
}
