/*
 * Holds twenty-two lists of SongModel in one value object, one list per named group. The object is
 * built either from twenty-two fresh empty lists or from caller-supplied lists, each of which must
 * be non-null. Callers reach the lists through public fields or matching getters, and can change
 * them in place. Equality, hashing and the text form all walk every list in one fixed declaration
 * order, so two instances compare and hash by their contents.
 */
package app.music;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Final class, so equals never meets a subclass instance. The lists are shared with whoever passed
 * them in or read them out, so any caller can change this object's state.
 */
public final class SongsArray {

    /**
     * The only list field that is not final, so code may swap in another list after construction.
     * The constructor's null check does not cover such later assignments, while hashCode calls
     * hashCode on this field directly.
     */
    public ArrayList<SongModel> afterLaughter;
    /**
     * The remaining twenty-one lists are final references, but their contents can still be changed
     * through the field or its getter.
     */
    public final ArrayList<SongModel> theHolidaySessions;
    public final ArrayList<SongModel> brickByBoringBrickSingle;
    public final ArrayList<SongModel> liveInTheUK2008;
    public final ArrayList<SongModel> ignoranceSingle;
    public final ArrayList<SongModel> summerTourEP;
    public final ArrayList<SongModel> singlesClub;
    public final ArrayList<SongModel> paramoreDeluxe;
    public final ArrayList<SongModel> aintItFunRemixes;
    public final ArrayList<SongModel> paramore;
    public final ArrayList<SongModel> brandNewEyes;
    public final ArrayList<SongModel> theFinalRiot;
    public final ArrayList<SongModel> riot;
    public final ArrayList<SongModel> miseryBusinessSingle;
    public final ArrayList<SongModel> theBSides;
    public final ArrayList<SongModel> twilightSoundtrack;
    public final ArrayList<SongModel> theSummerTicEP;
    public final ArrayList<SongModel> decodeSingle;
    public final ArrayList<SongModel> hallelujahSingle;
    public final ArrayList<SongModel> emergencySingle;
    public final ArrayList<SongModel> allWeKnowIsFalling;
    public final ArrayList<SongModel> mtvUnplugged;

    /**
     * Passes twenty-two separately created empty lists to the full constructor, so no two groups
     * share a list. Two instances built this way are equal, because empty lists compare equal.
     */
    public SongsArray() {
        this(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    }

    /**
     * Parameter order matches field order, and that order is used again in equals, hashCode and
     * toString. A caller that passes the wrong list into a slot gets no error, because every slot
     * has the same type.
     */
    public SongsArray(ArrayList<SongModel> afterLaughter, ArrayList<SongModel> theHolidaySessions, ArrayList<SongModel> brickByBoringBrickSingle, ArrayList<SongModel> liveInTheUK2008, ArrayList<SongModel> ignoranceSingle, ArrayList<SongModel> summerTourEP, ArrayList<SongModel> singlesClub, ArrayList<SongModel> paramoreDeluxe, ArrayList<SongModel> aintItFunRemixes, ArrayList<SongModel> paramore, ArrayList<SongModel> brandNewEyes, ArrayList<SongModel> theFinalRiot, ArrayList<SongModel> riot, ArrayList<SongModel> miseryBusinessSingle, ArrayList<SongModel> theBSides, ArrayList<SongModel> twilightSoundtrack, ArrayList<SongModel> theSummerTicEP, ArrayList<SongModel> decodeSingle, ArrayList<SongModel> hallelujahSingle, ArrayList<SongModel> emergencySingle, ArrayList<SongModel> allWeKnowIsFalling, ArrayList<SongModel> mtvUnplugged) {
        // Each check rejects a null argument with an exception that names the parameter by its
        // capitalized label. All twenty-two checks run before any field is set, so a null argument
        // leaves no half-built object.
        Intrinsics.checkNotNullParameter(afterLaughter, "AfterLaughter");
        Intrinsics.checkNotNullParameter(theHolidaySessions, "TheHolidaySessions");
        Intrinsics.checkNotNullParameter(brickByBoringBrickSingle, "BrickByBoringBrickSingle");
        Intrinsics.checkNotNullParameter(liveInTheUK2008, "LiveInTheUK2008");
        Intrinsics.checkNotNullParameter(ignoranceSingle, "IgnoranceSingle");
        Intrinsics.checkNotNullParameter(summerTourEP, "SummerTourEP");
        Intrinsics.checkNotNullParameter(singlesClub, "SinglesClub");
        Intrinsics.checkNotNullParameter(paramoreDeluxe, "ParamoreDeluxe");
        Intrinsics.checkNotNullParameter(aintItFunRemixes, "AintItFunRemixes");
        Intrinsics.checkNotNullParameter(paramore, "Paramore");
        Intrinsics.checkNotNullParameter(brandNewEyes, "BrandNewEyes");
        Intrinsics.checkNotNullParameter(theFinalRiot, "TheFinalRiot");
        Intrinsics.checkNotNullParameter(riot, "Riot");
        Intrinsics.checkNotNullParameter(miseryBusinessSingle, "MiseryBusinessSingle");
        Intrinsics.checkNotNullParameter(theBSides, "TheBSides");
        Intrinsics.checkNotNullParameter(twilightSoundtrack, "TwilightSoundtrack");
        Intrinsics.checkNotNullParameter(theSummerTicEP, "TheSummerTicEP");
        Intrinsics.checkNotNullParameter(decodeSingle, "DecodeSingle");
        Intrinsics.checkNotNullParameter(hallelujahSingle, "HallelujahSingle");
        Intrinsics.checkNotNullParameter(emergencySingle, "EmergencySingle");
        Intrinsics.checkNotNullParameter(allWeKnowIsFalling, "AllWeKnowIsFalling");
        Intrinsics.checkNotNullParameter(mtvUnplugged, "MTVUnplugged");
        // The references are stored as given, not copied, so later changes the caller makes to
        // these lists show up in this object and in its equality and hash.
        this.afterLaughter = afterLaughter;
        this.theHolidaySessions = theHolidaySessions;
        this.brickByBoringBrickSingle = brickByBoringBrickSingle;
        this.liveInTheUK2008 = liveInTheUK2008;
        this.ignoranceSingle = ignoranceSingle;
        this.summerTourEP = summerTourEP;
        this.singlesClub = singlesClub;
        this.paramoreDeluxe = paramoreDeluxe;
        this.aintItFunRemixes = aintItFunRemixes;
        this.paramore = paramore;
        this.brandNewEyes = brandNewEyes;
        this.theFinalRiot = theFinalRiot;
        this.riot = riot;
        this.miseryBusinessSingle = miseryBusinessSingle;
        this.theBSides = theBSides;
        this.twilightSoundtrack = twilightSoundtrack;
        this.theSummerTicEP = theSummerTicEP;
        this.decodeSingle = decodeSingle;
        this.hallelujahSingle = hallelujahSingle;
        this.emergencySingle = emergencySingle;
        this.allWeKnowIsFalling = allWeKnowIsFalling;
        this.mtvUnplugged = mtvUnplugged;
    }

    /**
     * Each getter returns the live list held in the field, not a copy, so adding or removing songs
     * through it changes this object.
     */
    public final ArrayList<SongModel> getAfterLaughter() {
        return afterLaughter;
    }

    public final ArrayList<SongModel> getAintItFunRemixes() {
        return aintItFunRemixes;
    }

    public final ArrayList<SongModel> getAllWeKnowIsFalling() {
        return allWeKnowIsFalling;
    }

    public final ArrayList<SongModel> getBrandNewEyes() {
        return brandNewEyes;
    }

    public final ArrayList<SongModel> getBrickByBoringBrickSingle() {
        return brickByBoringBrickSingle;
    }


    public final ArrayList<SongModel> getDecodeSingle() {
        return decodeSingle;
    }


    public final ArrayList<SongModel> getEmergencySingle() {
        return emergencySingle;
    }

    public final ArrayList<SongModel> getHallelujahSingle() {
        return hallelujahSingle;
    }

    public final ArrayList<SongModel> getIgnoranceSingle() {
        return ignoranceSingle;
    }

    public final ArrayList<SongModel> getLiveInTheUK2008() {
        return liveInTheUK2008;
    }

    /**
     * The getters are declared in roughly alphabetical order, unlike the fields, so match a getter
     * to its field by name rather than by position.
     */
    public final ArrayList<SongModel> getMtvUnplugged() {
        return mtvUnplugged;
    }

    public final ArrayList<SongModel> getMiseryBusinessSingle() {
        return miseryBusinessSingle;
    }

    public final ArrayList<SongModel> getParamore() {
        return paramore;
    }

    public final ArrayList<SongModel> getParamoreDeluxe() {
        return paramoreDeluxe;
    }

    public final ArrayList<SongModel> getRiot() {
        return riot;
    }

    public final ArrayList<SongModel> getSinglesClub() {
        return singlesClub;
    }

    public final ArrayList<SongModel> getSummerTourEP() {
        return summerTourEP;
    }

    public final ArrayList<SongModel> getTheBSides() {
        return theBSides;
    }

    public final ArrayList<SongModel> getTheFinalRiot() {
        return theFinalRiot;
    }

    public final ArrayList<SongModel> getTheHolidaySessions() {
        return theHolidaySessions;
    }

    public final ArrayList<SongModel> getTheSummerTicEP() {
        return theSummerTicEP;
    }

    public final ArrayList<SongModel> getTwilightSoundtrack() {
        return twilightSoundtrack;
    }

    /**
     * Compares field by field in declaration order and returns false at the first pair of lists
     * that differ. Two lists are equal when they hold equal SongModel elements in the same order,
     * so the result depends on how SongModel defines equality.
     */
    @Override
    public boolean equals(Object o) {
        // Same reference: equal without checking any lists.
        if (this == o) {
            return true;
        }
        // Rejects null and any object of another type, since instanceof is false for null.
        if (!(o instanceof SongsArray)) {
            return false;
        }
        SongsArray other = (SongsArray) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // list. This covers afterLaughter, which may have been set to null after construction.
        if (!Intrinsics.areEqual(afterLaughter, other.afterLaughter)) {
            return false;
        }
        if (!Intrinsics.areEqual(theHolidaySessions, other.theHolidaySessions)) {
            return false;
        }
        if (!Intrinsics.areEqual(brickByBoringBrickSingle, other.brickByBoringBrickSingle)) {
            return false;
        }
        if (!Intrinsics.areEqual(liveInTheUK2008, other.liveInTheUK2008)) {
            return false;
        }
        if (!Intrinsics.areEqual(ignoranceSingle, other.ignoranceSingle)) {
            return false;
        }
        if (!Intrinsics.areEqual(summerTourEP, other.summerTourEP)) {
            return false;
        }
        if (!Intrinsics.areEqual(singlesClub, other.singlesClub)) {
            return false;
        }
        if (!Intrinsics.areEqual(paramoreDeluxe, other.paramoreDeluxe)) {
            return false;
        }
        if (!Intrinsics.areEqual(aintItFunRemixes, other.aintItFunRemixes)) {
            return false;
        }
        if (!Intrinsics.areEqual(paramore, other.paramore)) {
            return false;
        }
        if (!Intrinsics.areEqual(brandNewEyes, other.brandNewEyes)) {
            return false;
        }
        if (!Intrinsics.areEqual(theFinalRiot, other.theFinalRiot)) {
            return false;
        }
        if (!Intrinsics.areEqual(riot, other.riot)) {
            return false;
        }
        if (!Intrinsics.areEqual(miseryBusinessSingle, other.miseryBusinessSingle)) {
            return false;
        }
        if (!Intrinsics.areEqual(theBSides, other.theBSides)) {
            return false;
        }
        if (!Intrinsics.areEqual(twilightSoundtrack, other.twilightSoundtrack)) {
            return false;
        }
        if (!Intrinsics.areEqual(theSummerTicEP, other.theSummerTicEP)) {
            return false;
        }
        if (!Intrinsics.areEqual(decodeSingle, other.decodeSingle)) {
            return false;
        }
        if (!Intrinsics.areEqual(hallelujahSingle, other.hallelujahSingle)) {
            return false;
        }
        if (!Intrinsics.areEqual(emergencySingle, other.emergencySingle)) {
            return false;
        }
        if (!Intrinsics.areEqual(allWeKnowIsFalling, other.allWeKnowIsFalling)) {
            return false;
        }
        if (!Intrinsics.areEqual(mtvUnplugged, other.mtvUnplugged)) {
            return false;
        }
        // Reached only when all twenty-two pairs of lists match.
        return true;
    }

    /**
     * Builds the hash from every list in the same order that equals uses, so equal instances get
     * equal hashes. Because the lists can change, the hash changes with them, and an instance used
     * as a hash key must not have its lists changed while it is stored.
     */
    @Override
    public int hashCode() {
        // Starts from the first list's hash times 31. An empty ArrayList hashes to 1, so a default
        // instance starts at 31.
        int hash = this.afterLaughter.hashCode() * 31;
        // Each HashUtil.combineHash call takes one list, the running hash and the multiplier 31,
        // and its result becomes the running hash for the next list. Reordering these calls
        // changes the hash values but not whether equal objects agree.
        hash = HashUtil.combineHash(theHolidaySessions, hash, 31);
        hash = HashUtil.combineHash(brickByBoringBrickSingle, hash, 31);
        hash = HashUtil.combineHash(liveInTheUK2008, hash, 31);
        hash = HashUtil.combineHash(ignoranceSingle, hash, 31);
        hash = HashUtil.combineHash(summerTourEP, hash, 31);
        hash = HashUtil.combineHash(singlesClub, hash, 31);
        hash = HashUtil.combineHash(paramoreDeluxe, hash, 31);
        hash = HashUtil.combineHash(aintItFunRemixes, hash, 31);
        hash = HashUtil.combineHash(paramore, hash, 31);
        hash = HashUtil.combineHash(brandNewEyes, hash, 31);
        hash = HashUtil.combineHash(theFinalRiot, hash, 31);
        hash = HashUtil.combineHash(riot, hash, 31);
        hash = HashUtil.combineHash(miseryBusinessSingle, hash, 31);
        hash = HashUtil.combineHash(theBSides, hash, 31);
        hash = HashUtil.combineHash(twilightSoundtrack, hash, 31);
        hash = HashUtil.combineHash(theSummerTicEP, hash, 31);
        hash = HashUtil.combineHash(decodeSingle, hash, 31);
        hash = HashUtil.combineHash(hallelujahSingle, hash, 31);
        hash = HashUtil.combineHash(emergencySingle, hash, 31);
        hash = HashUtil.combineHash(allWeKnowIsFalling, hash, 31);
        // The last list's hash is added without a further multiply. For an empty last list that
        // adds 1 to the running value.
        return this.mtvUnplugged.hashCode() + hash;
    }

    /**
     * Produces one line of the form SongsArray(AfterLaughter=[...], TheHolidaySessions=[...], ...,
     * MTVUnplugged=[...]), in declaration order. For a default instance every list prints as [].
     */
    @Override
    public String toString() {
        // Labels use the same capitalized names as the null checks, not the Java field names.
        StringBuilder s = new StringBuilder("SongsArray(AfterLaughter=");
        // Appending a list writes its elements through each SongModel's toString, so output length
        // grows with the number of songs.
        s.append(this.afterLaughter);
        s.append(", TheHolidaySessions=");
        s.append(this.theHolidaySessions);
        s.append(", BrickByBoringBrickSingle=");
        s.append(this.brickByBoringBrickSingle);
        s.append(", LiveInTheUK2008=");
        s.append(this.liveInTheUK2008);
        s.append(", IgnoranceSingle=");
        s.append(this.ignoranceSingle);
        s.append(", SummerTourEP=");
        s.append(this.summerTourEP);
        s.append(", SinglesClub=");
        s.append(this.singlesClub);
        s.append(", ParamoreDeluxe=");
        s.append(this.paramoreDeluxe);
        s.append(", AintItFunRemixes=");
        s.append(this.aintItFunRemixes);
        s.append(", Paramore=");
        s.append(this.paramore);
        s.append(", BrandNewEyes=");
        s.append(this.brandNewEyes);
        s.append(", TheFinalRiot=");
        s.append(this.theFinalRiot);
        s.append(", Riot=");
        s.append(this.riot);
        s.append(", MiseryBusinessSingle=");
        s.append(this.miseryBusinessSingle);
        s.append(", TheBSides=");
        s.append(this.theBSides);
        s.append(", TwilightSoundtrack=");
        s.append(this.twilightSoundtrack);
        s.append(", TheSummerTicEP=");
        s.append(this.theSummerTicEP);
        s.append(", DecodeSingle=");
        s.append(this.decodeSingle);
        s.append(", HallelujahSingle=");
        s.append(this.hallelujahSingle);
        s.append(", EmergencySingle=");
        s.append(this.emergencySingle);
        s.append(", AllWeKnowIsFalling=");
        s.append(this.allWeKnowIsFalling);
        s.append(", MTVUnplugged=");
        s.append(this.mtvUnplugged);
        // The closing parenthesis comes after the last list, MTVUnplugged.
        s.append(')');
        return s.toString();
    }
}
