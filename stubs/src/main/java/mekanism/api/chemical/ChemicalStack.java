// Stand-in for Mekanism's ChemicalStack: a chemical and an amount in mB.
package mekanism.api.chemical;

import mekanism.api.MekanismAPI;
import net.minecraft.core.Holder;

public final class ChemicalStack {
    public static final ChemicalStack EMPTY = new ChemicalStack(MekanismAPI.EMPTY_CHEMICAL, 0);

    private final Chemical chemical;
    /**
     * The amount is final here and the class has no setAmount, grow or shrink, while Mekanism's
     * ChemicalStack is changed in place through those methods.
     */
    private final long amount;

    public ChemicalStack(Chemical chemical, long amount) {
        this.chemical = chemical;
        this.amount = amount;
    }

    public ChemicalStack(Holder<Chemical> chemical, long amount) {
        this(chemical.value(), amount);
    }

    public Chemical getChemical() {
        return isEmpty() ? MekanismAPI.EMPTY_CHEMICAL : chemical;
    }

    public long getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public boolean isEmpty() {
        return amount <= 0 || chemical.isEmptyType();
    }

    public boolean is(Holder<Chemical> holder) {
        return !isEmpty() && chemical == holder.value();
    }

    public boolean isSameChemical(ChemicalStack other) {
        return getChemical() == other.getChemical();
    }

    public ChemicalStack copy() {
        return copyWithAmount(amount);
    }

    public ChemicalStack copyWithAmount(long amount) {
        return isEmpty() || amount <= 0 ? EMPTY : new ChemicalStack(chemical, amount);
    }

    @Override
    public String toString() {
        return amount + " mB of " + MekanismAPI.CHEMICAL_REGISTRY.getKey(chemical);
    }
}
