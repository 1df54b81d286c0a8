// Stand-in for GeckoLib, which cannot be had here: a typed key for the data a render hands to the model.
package software.bernie.geckolib.constant.dataticket;

public record DataTicket<D>(String id, Class<? extends D> objectType) {
}
