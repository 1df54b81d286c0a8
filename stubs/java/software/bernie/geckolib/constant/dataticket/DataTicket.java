// Stand-in for GeckoLib, which cannot be had here: a key for render data.
package software.bernie.geckolib.constant.dataticket;

public record DataTicket<D>(String id) {
}
