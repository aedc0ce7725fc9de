/*
 * Coroutine lambda that narrows a list of tag groups down to the tags picked in two StringPair
 * lists. The picks from items and then extraItems are grouped by groupId in first-seen order, and
 * each group is reduced to its tagIds. Each groupId is then matched against groups to build a copy
 * that holds only the chosen tags. Each invoke fills a fresh instance and computes the result
 * straight away.
 */
package app.locations2;

import kotlin.ResultKt;
import app.filters.StringPair;
import com.dorvono.peppersdk.model.locations.LocationsTag;
import com.dorvono.peppersdk.model.locations.LocationsTagGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TagGroupMerger extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public List<LocationsTagGroup> groups;
    public List<StringPair> items;
    public List<StringPair> extraItems;

    public TagGroupMerger(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List list = (List) obj;
        List list2 = (List) obj2;
        List list3 = (List) obj3;
        TagGroupMerger merger = new TagGroupMerger(4, (kotlin.coroutines.Continuation) obj4);
        merger.groups = list;
        merger.items = list2;
        merger.extraItems = list3;
        return merger.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object candidate;
        ResultKt.throwOnFailure(obj);
        List list = groups;
        // items comes before extraItems, so its group ids fix the output order when both lists
        // share a group.
        Iterable merged = kotlin.collections.CollectionsKt.plus((Collection) items, (Iterable) extraItems);
        // LinkedHashMap keeps group ids in first-seen order; for example (g1,t1),(g2,t5),(g1,t3)
        // gives g1 -> [t1,t3] and g2 -> [t5].
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object obj2 : merged) {
            Object obj3 = linkedHashMap.get(((StringPair) obj2).groupId);
            if (obj3 == null) {
                obj3 = new ArrayList();
                linkedHashMap.put(((StringPair) obj2).groupId, obj3);
            }
            ((List) obj3).add(obj2);
        }
        ArrayList arrayList = new ArrayList(linkedHashMap.size());
        Iterator it = linkedHashMap.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) it.next();
            String str2 = (String) entry.getKey();
            Iterable<StringPair> iterable = (List) entry.getValue();
            ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (StringPair stringPair : iterable) {
                arrayList2.add(stringPair.tagId);
            }
            arrayList.add(new kotlin.Pair(str2, arrayList2));
        }
        ArrayList arrayList3 = new ArrayList();
        for (Object obj4 : arrayList) {
            String str3 = (String) ((kotlin.Pair) obj4).getFirst();
            List list2 = (List) ((kotlin.Pair) obj4).getSecond();
            // This is a linear search: the first group whose a equals the id wins, and an id with
            // no such group is left out of the result.
            Iterator it2 = ((Iterable) list).iterator();
            while (true) {
                if (!it2.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = it2.next();
                if (((LocationsTagGroup) candidate).a.equals(str3)) {
                    break;
                }
            }
            LocationsTagGroup locationsTagGroup = (LocationsTagGroup) candidate;
            if (locationsTagGroup != null) {
                Iterable<LocationsTag> iterable2 = (Iterable) locationsTagGroup.e;
                ArrayList arrayList4 = new ArrayList<LocationsTag>();
                // Tags keep the group's own order rather than the pick order, and a repeated tagId
                // does not duplicate a tag. A matched group with no picked tags is still kept,
                // with an empty list.
                for (LocationsTag tag : iterable2) {
                    if (list2.contains(((LocationsTag) tag).a)) {
                        arrayList4.add(tag);
                    }
                }
                // Fields a to d are copied as they are, and only the tag list is replaced.
                LocationsTagGroup locationsTagGroup2 = new LocationsTagGroup(
                        locationsTagGroup.a,
                        locationsTagGroup.b,
                        locationsTagGroup.c,
                        locationsTagGroup.d,
                        arrayList4 );
                if (locationsTagGroup2 != null) {
                    arrayList3.add(locationsTagGroup2);
                }
            }
        }
        // For example, with groups g1{t1,t2,t3} and the picks above, the result is g1{t1,t3}
        // alone, since g2 has no group.
        return arrayList3;
    }
}
