/*
 * Empty marker type that ServiceBinderWaiter's constructor accepts and ignores.
 */
package nightowl.ui.ad;

public class NavAdStub {
}
