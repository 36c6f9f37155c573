/** Stand-in for the ads SDK's named-event listener of a full-screen ad. */
package V2;

public interface u_2 {
    void s(String name);
}
