/*
 * Creates each CountRequest through CountRequest.create, which wires it from the global core
 * config.
 */
package fcm.firedalarm.count;

public class CountModule {
    public CountRequest createRequest() {
        return CountRequest.create();
    }
}
