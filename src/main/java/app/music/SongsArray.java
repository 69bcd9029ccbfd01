package app.music;

import java.util.ArrayList;

/**
 * Holds one list of SongModel per release. Adding a release means updating both constructors,
 * equals, hashCode and toString, and adding a getter.
 */
public final class SongsArray {

    /**
     * afterLaughter is the only field not declared final, so it alone can be reassigned after
     * construction. hashCode calls afterLaughter.hashCode() directly, so a null stored here makes
     * hashCode throw.
     */
    public ArrayList<SongModel> afterLaughter;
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

    public SongsArray() {
        // Each default instance gets 22 separate empty lists, so two instances never share a list.
        // The arguments follow the parameter order of the full constructor.
        this(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    }

    /**
     * All 22 parameters share one type, so the compiler cannot catch swapped arguments; callers
     * must follow this exact order. The lists are stored as given, not copied, so the caller and
     * this object share them.
     */
    public SongsArray(ArrayList<SongModel> afterLaughter, ArrayList<SongModel> theHolidaySessions, ArrayList<SongModel> brickByBoringBrickSingle, ArrayList<SongModel> liveInTheUK2008, ArrayList<SongModel> ignoranceSingle, ArrayList<SongModel> summerTourEP, ArrayList<SongModel> singlesClub, ArrayList<SongModel> paramoreDeluxe, ArrayList<SongModel> aintItFunRemixes, ArrayList<SongModel> paramore, ArrayList<SongModel> brandNewEyes, ArrayList<SongModel> theFinalRiot, ArrayList<SongModel> riot, ArrayList<SongModel> miseryBusinessSingle, ArrayList<SongModel> theBSides, ArrayList<SongModel> twilightSoundtrack, ArrayList<SongModel> theSummerTicEP, ArrayList<SongModel> decodeSingle, ArrayList<SongModel> hallelujahSingle, ArrayList<SongModel> emergencySingle, ArrayList<SongModel> allWeKnowIsFalling, ArrayList<SongModel> mtvUnplugged) {
        // These labels use the same spelling as the toString labels. Keep both in step when a
        // field is renamed.
        w2.p_2.e(afterLaughter, "AfterLaughter");
        w2.p_2.e(theHolidaySessions, "TheHolidaySessions");
        w2.p_2.e(brickByBoringBrickSingle, "BrickByBoringBrickSingle");
        w2.p_2.e(liveInTheUK2008, "LiveInTheUK2008");
        w2.p_2.e(ignoranceSingle, "IgnoranceSingle");
        w2.p_2.e(summerTourEP, "SummerTourEP");
        w2.p_2.e(singlesClub, "SinglesClub");
        w2.p_2.e(paramoreDeluxe, "ParamoreDeluxe");
        w2.p_2.e(aintItFunRemixes, "AintItFunRemixes");
        w2.p_2.e(paramore, "Paramore");
        w2.p_2.e(brandNewEyes, "BrandNewEyes");
        w2.p_2.e(theFinalRiot, "TheFinalRiot");
        w2.p_2.e(riot, "Riot");
        w2.p_2.e(miseryBusinessSingle, "MiseryBusinessSingle");
        w2.p_2.e(theBSides, "TheBSides");
        w2.p_2.e(twilightSoundtrack, "TwilightSoundtrack");
        w2.p_2.e(theSummerTicEP, "TheSummerTicEP");
        w2.p_2.e(decodeSingle, "DecodeSingle");
        w2.p_2.e(hallelujahSingle, "HallelujahSingle");
        w2.p_2.e(emergencySingle, "EmergencySingle");
        w2.p_2.e(allWeKnowIsFalling, "AllWeKnowIsFalling");
        w2.p_2.e(mtvUnplugged, "MTVUnplugged");
        // The assignments run only after all 22 calls above have returned.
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
     * This getter, like the others, returns the stored list itself. Changes made through it alter
     * this object's equals, hashCode and toString results.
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
     * Fields are compared in declaration order, stopping at the first mismatch. This must cover
     * the same fields as hashCode so that equal objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SongsArray)) {
            return false;
        }
        SongsArray other = (SongsArray) o;
        if (!w2.p_2.a(afterLaughter, other.afterLaughter)) {
            return false;
        }
        if (!w2.p_2.a(theHolidaySessions, other.theHolidaySessions)) {
            return false;
        }
        if (!w2.p_2.a(brickByBoringBrickSingle, other.brickByBoringBrickSingle)) {
            return false;
        }
        if (!w2.p_2.a(liveInTheUK2008, other.liveInTheUK2008)) {
            return false;
        }
        if (!w2.p_2.a(ignoranceSingle, other.ignoranceSingle)) {
            return false;
        }
        if (!w2.p_2.a(summerTourEP, other.summerTourEP)) {
            return false;
        }
        if (!w2.p_2.a(singlesClub, other.singlesClub)) {
            return false;
        }
        if (!w2.p_2.a(paramoreDeluxe, other.paramoreDeluxe)) {
            return false;
        }
        if (!w2.p_2.a(aintItFunRemixes, other.aintItFunRemixes)) {
            return false;
        }
        if (!w2.p_2.a(paramore, other.paramore)) {
            return false;
        }
        if (!w2.p_2.a(brandNewEyes, other.brandNewEyes)) {
            return false;
        }
        if (!w2.p_2.a(theFinalRiot, other.theFinalRiot)) {
            return false;
        }
        if (!w2.p_2.a(riot, other.riot)) {
            return false;
        }
        if (!w2.p_2.a(miseryBusinessSingle, other.miseryBusinessSingle)) {
            return false;
        }
        if (!w2.p_2.a(theBSides, other.theBSides)) {
            return false;
        }
        if (!w2.p_2.a(twilightSoundtrack, other.twilightSoundtrack)) {
            return false;
        }
        if (!w2.p_2.a(theSummerTicEP, other.theSummerTicEP)) {
            return false;
        }
        if (!w2.p_2.a(decodeSingle, other.decodeSingle)) {
            return false;
        }
        if (!w2.p_2.a(hallelujahSingle, other.hallelujahSingle)) {
            return false;
        }
        if (!w2.p_2.a(emergencySingle, other.emergencySingle)) {
            return false;
        }
        if (!w2.p_2.a(allWeKnowIsFalling, other.allWeKnowIsFalling)) {
            return false;
        }
        if (!w2.p_2.a(mtvUnplugged, other.mtvUnplugged)) {
            return false;
        }
        return true;
    }

    /**
     * The hash reads list contents, so editing any list after this object is put in a HashSet or
     * used as a HashMap key leaves it under a stale hash where lookups miss it.
     */
    @Override
    public int hashCode() {
        // This seeds the hash from afterLaughter alone. An empty ArrayList hashes to 1 under the
        // List contract, so an empty first list gives 1 * 31 = 31. The int arithmetic may overflow
        // and wrap, which does no harm to a hash.
        int hash = this.afterLaughter.hashCode() * 31;
        hash = HashUtil.accumulate(theHolidaySessions, hash, 31);
        hash = HashUtil.accumulate(brickByBoringBrickSingle, hash, 31);
        hash = HashUtil.accumulate(liveInTheUK2008, hash, 31);
        hash = HashUtil.accumulate(ignoranceSingle, hash, 31);
        hash = HashUtil.accumulate(summerTourEP, hash, 31);
        hash = HashUtil.accumulate(singlesClub, hash, 31);
        hash = HashUtil.accumulate(paramoreDeluxe, hash, 31);
        hash = HashUtil.accumulate(aintItFunRemixes, hash, 31);
        hash = HashUtil.accumulate(paramore, hash, 31);
        hash = HashUtil.accumulate(brandNewEyes, hash, 31);
        hash = HashUtil.accumulate(theFinalRiot, hash, 31);
        hash = HashUtil.accumulate(riot, hash, 31);
        hash = HashUtil.accumulate(miseryBusinessSingle, hash, 31);
        hash = HashUtil.accumulate(theBSides, hash, 31);
        hash = HashUtil.accumulate(twilightSoundtrack, hash, 31);
        hash = HashUtil.accumulate(theSummerTicEP, hash, 31);
        hash = HashUtil.accumulate(decodeSingle, hash, 31);
        hash = HashUtil.accumulate(hallelujahSingle, hash, 31);
        hash = HashUtil.accumulate(emergencySingle, hash, 31);
        hash = HashUtil.accumulate(allWeKnowIsFalling, hash, 31);
        // mtvUnplugged is added last without a multiplier and is dereferenced directly, so a null
        // list here throws.
        return this.mtvUnplugged.hashCode() + hash;
    }

    @Override
    public String toString() {
        // The labels are capitalized field names matching the constructor strings, in field
        // declaration order. For example, a default instance prints "SongsArray(AfterLaughter=[],
        // TheHolidaySessions=[], ..." and ends with ')'.
        StringBuilder s = android.support.v4.media.c_2.a("SongsArray(AfterLaughter=");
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
        s.append(')');
        return s.toString();
    }
}
