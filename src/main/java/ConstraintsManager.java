/*
 * Keeps a list of alignment rules, each tied to a group of drawn objects, and applies them by
 * moving the group's members inside the shared NetDraw drawing area. Rules are added with a
 * duplicate check and sent to the server connection when one exists, and are removed per group or
 * all at once. The SatisFy methods apply rules for every group or for one group, each time calling
 * a per-rule method and then repainting the drawing area. Each per-rule method finds the group in
 * drawArea.groups by id and picks a pivot member. It then walks the members before and after the
 * pivot in Vector order, reading and writing edges through wrappers that delegate to drawArea.
 */
import java.util.Vector;

class ConstraintsManager
{
    /**
     * When true, entry, exit and lookup failures are printed to standard output; nothing else
     * depends on it.
     */
    boolean DEBUG = false;
    ConstraintsManager()
    {
	lists = new Vector();
    }

    /**
     * Applies every stored rule to its group, always pivoting on the group's first member (-1).
     * Rules are applied in the order they were added, so when one group has several rules, a later
     * rule can move edges an earlier one just set. A string that matches none of the six forms is
     * skipped silently.
     */
    void SatisFyAll()
    {
	ConstraintsWithGroup cons = null;
	for (int i = 0; i < lists.size(); i++)
	{
	    cons = (ConstraintsWithGroup)lists.elementAt(i);
	    if (cons.constraints.compareTo("top=bottom") == 0)
		SatisfyTop2Bottom(cons.id, -1);
	    if (cons.constraints.compareTo("right=left") == 0)
		SatisfyRight2Left(cons.id, -1);
	    if (cons.constraints.compareTo("top=top") == 0)
		SatisfyTop2Top(cons.id, -1);
	    if (cons.constraints.compareTo("bottom=bottom") == 0)
		SatisfyBottom2Bottom(cons.id, -1);
	    if (cons.constraints.compareTo("right=right") == 0)
		SatisfyRight2Right(cons.id, -1);
	    if (cons.constraints.compareTo("left=left") == 0)
		SatisfyLeft2Left(cons.id, -1);
	}
	NetDraw.sharedInstance().drawArea.repaint();
	    
	if (DEBUG)
	{
	    System.out.println("constraints number= " + lists.size());
	    System.out.println("group number= " + NetDraw.sharedInstance().drawArea.groups.size());
	}
    }

    /**
     * Applies only the rules whose group id equals id, using the member whose id is id2 as the
     * pivot. The per-rule methods fall back to the first member when no member has id id2.
     */
    void SatisFy(long id,long id2)
    {
	if (DEBUG)
	{
	    System.out.println("SatisFy group "+id);
	}
	ConstraintsWithGroup cons = null;
	for (int i = 0; i < lists.size(); i++)
	{
	    cons = (ConstraintsWithGroup)lists.elementAt(i);
	    if (cons.id == id)
	    {
		if (cons.constraints.compareTo("top=bottom") == 0)
		    SatisfyTop2Bottom(id, id2);
		if (cons.constraints.compareTo("right=left") == 0)
		    SatisfyRight2Left(id, id2);
		if (cons.constraints.compareTo("top=top") == 0)
		    SatisfyTop2Top(id, id2);
		if (cons.constraints.compareTo("bottom=bottom") == 0)
		    SatisfyBottom2Bottom(id, id2);
		if (cons.constraints.compareTo("right=right") == 0)
		    SatisfyRight2Right(id, id2);
		if (cons.constraints.compareTo("left=left") == 0)
		    SatisfyLeft2Left(id, id2);
	    }
	}
	(NetDraw.sharedInstance().drawArea).repaint();
    }

    /**
     * Same as the two-argument form but always pivots on the group's first member.
     */
    void SatisFy(long id)
    {
	if (DEBUG)
	{
	    System.out.println("SatisFy group "+id);
	}
	ConstraintsWithGroup cons = null;
	for (int i = 0; i < lists.size(); i++)
	{
	    cons = (ConstraintsWithGroup)lists.elementAt(i);
	    if (cons.id == id)
	    {
		if (cons.constraints.compareTo("top=bottom") == 0)
		    SatisfyTop2Bottom(id, -1);
		if (cons.constraints.compareTo("right=left") == 0)
		    SatisfyRight2Left(id, -1);
		if (cons.constraints.compareTo("top=top") == 0)
		    SatisfyTop2Top(id, -1);
		if (cons.constraints.compareTo("bottom=bottom") == 0)
		    SatisfyBottom2Bottom(id, -1);
		if (cons.constraints.compareTo("right=right") == 0)
		    SatisfyRight2Right(id, -1);
		if (cons.constraints.compareTo("left=left") == 0)
		    SatisfyLeft2Left(id, -1);
	    }
	}
	(NetDraw.sharedInstance().drawArea).repaint();
    }
    
    /**
     * Stacks the group's members edge to edge, each top meeting a neighbour's bottom, with the
     * pivot left in place. For example, take four members with the pivot at index 2, top 100 and
     * bottom 150. Member 3 gets top 150, and the next member would start at member 3's new bottom.
     * Member 1 gets bottom 100, and member 0's bottom becomes member 1's new top.
     */
    void SatisfyTop2Bottom(long groupid,long id)
    {
	if (DEBUG)
	{
	    System.out.println("enter SatisfyTop2Bottom");
	}
	int i;
	// The search leaves gp on the last group examined; the size check below tells a match from
	// running off the end.
	group gp = null;
	for (i = 0; i < NetDraw.sharedInstance().drawArea.groups.size(); i++)
	{
	    gp = (group)NetDraw.sharedInstance().drawArea.groups.elementAt(i);
	    if (gp.id == groupid)
		break;
	}
	// No group with this id exists, so nothing is moved.
	if (i >= NetDraw.sharedInstance().drawArea.groups.size())
	{
	    if (DEBUG)
	    {
		System.out.println("Can't find group " + groupid);
	    }
	    return;
	}
	if (DEBUG)
	{
	    System.out.println("Satisfy: Group found, now change the value");
	}
	int first = 0;
	ObjectIdentity pivot = null;
	// A pivot id of -1 means no member was chosen; any other value is searched for in gp.members.
	if (id != -1)
	{
	    int j = 0;
	    for (j = 0; j < gp.members.size(); j++)
	    {
		pivot = (ObjectIdentity)gp.members.elementAt(j);
		if (pivot.id == id)
		    break;
	    }
	    // An unknown member id falls back to the first member, as if -1 had been passed.
	    if (j >= gp.members.size())
	    {
		if (DEBUG)
		    System.out.println("hi, can't find object in group");
		j = 0;
		// The group must have at least one member, since elementAt(0) throws on an empty Vector.
		pivot = (ObjectIdentity)gp.members.elementAt(0);
	    }
	    // first is the pivot's index; the two loops below visit the members on either side of it.
	    first = j;
	}
	if (id == -1)
	{
	    first = 0;
	    pivot = (ObjectIdentity)gp.members.elementAt(0);
	}
	float ftop,ftop2,fbottom,fbottom2;
	ftop = getTop(pivot);
	fbottom = getBottom(pivot);
	ObjectIdentity op = null;
	// members before the pivot are stacked upwards, each bottom on the next top
	ftop2 = ftop;
	for (i = first - 1; i >= 0 ; i--)
	{
	    op = (ObjectIdentity)gp.members.elementAt(i);
	    setBottom(op,ftop2);
	    // The chain moves on to this member's top after its move, so each member before the pivot
	    // sits above the one that follows it.
	    ftop2 = getTop(op);
	}
	// members after the pivot are stacked downwards, each top on the previous bottom
	fbottom2 = fbottom;
	for (i = first + 1; i < gp.members.size(); i++)
	{
	    op = (ObjectIdentity)gp.members.elementAt(i);
	    setTop(op,fbottom2);
	    // Reads the bottom after setTop has moved the member, so the next member starts where this
	    // one now ends.
	    fbottom2 = getBottom(op);
	}
	if (DEBUG)
	{
	    System.out.println("leave SatisFyTop2Bottom");
	}
    }

    /**
     * Gives every member the pivot's top edge. Unlike the top-to-bottom rule, the value is not
     * chained, so all members share one top.
     */
    void SatisfyTop2Top(long groupid,long id)
    {
	if (DEBUG)
	{
	    System.out.println("enter SatisfyTop2Top");
	}
	int i;
	group gp = null;
	for (i = 0; i < NetDraw.sharedInstance().drawArea.groups.size(); i++)
	{
	    gp = (group)NetDraw.sharedInstance().drawArea.groups.elementAt(i);
	    if (gp.id == groupid)
		break;
	}
	if (i >= NetDraw.sharedInstance().drawArea.groups.size())
	{
	    if (DEBUG)
	    {
		System.out.println("Can't find group " + groupid);
	    }
	    return;
	}
	if (DEBUG)
	{
	    System.out.println("Satisfy: Group found, now change the value");
	}
	int first = 0;
	ObjectIdentity pivot = null;
	if (id != -1)
	{
	    int j = 0;
	    for (j = 0; j < gp.members.size(); j++)
	    {
		pivot = (ObjectIdentity)gp.members.elementAt(j);
		if (pivot.id == id)
		    break;
	    }
	    if (j >= gp.members.size())
	    {
		if (DEBUG)
		    System.out.println("hi, can't find object in group");
		j = 0;
		pivot = (ObjectIdentity)gp.members.elementAt(0);
	    }
	    first = j;
	}
	if (id == -1)
	{
	    first = 0;
	    pivot = (ObjectIdentity)gp.members.elementAt(0);
	}
	float ftop,ftop2;
	ftop = getTop(pivot);
	getBottom(pivot);
	ObjectIdentity op = null;
	ftop2 = ftop;
	for (i = first - 1; i >= 0 ; i--)
	{    
	    op = (ObjectIdentity)gp.members.elementAt(i);
	    setTop(op,ftop2);
	}	    
	ftop2 = ftop;
	for (i = first + 1; i < gp.members.size(); i++)
	{
	    op = (ObjectIdentity)gp.members.elementAt(i);
	    setTop(op,ftop2);
	}	    
	if (DEBUG)
	{
	    System.out.println("leave SatisFyTop2Top");
	}
    }

    /**
     * The horizontal counterpart of the top-to-bottom rule. Members before the pivot get their
     * right edge set to the left edge of the member after them. Members after the pivot get their
     * left edge set to the right edge of the member before them.
     */
    void SatisfyRight2Left(long groupid,long id)
    {
	if (DEBUG)
	{
	    System.out.println("enter SatisfyRight2Left");
	}
	int i;
	group gp = null;
	for (i = 0; i < NetDraw.sharedInstance().drawArea.groups.size(); i++)
	{
	    gp = (group)NetDraw.sharedInstance().drawArea.groups.elementAt(i);
	    if (gp.id == groupid)
		break;
	}
	if (i >= NetDraw.sharedInstance().drawArea.groups.size())
	{
	    if (DEBUG)
	    {
		System.out.println("Can't find group " + groupid);
	    }
	    return;
	}
	if (DEBUG)
	{
	    System.out.println("Satisfy: Group found, now change the value");
	}
	int first = 0;
	ObjectIdentity pivot = null;
	if (id != -1)
	{
	    int j = 0;
	    for (j = 0; j < gp.members.size(); j++)
	    {
		pivot = (ObjectIdentity)gp.members.elementAt(j);
		if (pivot.id == id)
		    break;
	    }
	    if (j >= gp.members.size())
	    {
		if (DEBUG)
		    System.out.println("hi, can't find object in group");
		j = 0;
		pivot = (ObjectIdentity)gp.members.elementAt(0);
	    }
	    first = j;
	}
	if (id == -1)
	{
	    first = 0;
	    pivot = (ObjectIdentity)gp.members.elementAt(0);
	}
	float fright,fright2,fleft,fleft2;
	fright = getRight(pivot);
	fleft = getLeft(pivot);
	ObjectIdentity op = null;
	// Each side keeps its own running value, so the two loops can run in either order without one
	// affecting the other.
	fright2 = fright;
	fleft2 = fleft;
	for (i = first - 1; i >= 0 ; i--)
	{
	    op = (ObjectIdentity)gp.members.elementAt(i);
	    setRight(op,fleft2);
	    // Re-reading the left edge after setRight carries the moved member's edge on to the next
	    // member toward index 0.
	    fleft2 = getLeft(op);
	}
	for (i = first + 1; i < gp.members.size(); i++)
	{
	    op = (ObjectIdentity)gp.members.elementAt(i);
	    setLeft(op,fright2);
	    fright2 = getRight(op);
	}
	if (DEBUG)
	{
	    System.out.println("leave SatisFyRight2Left");
	}
	
    }

    /**
     * Gives every member other than the pivot the pivot's right edge.
     */
    void SatisfyRight2Right(long groupid,long id)
    {
	if (DEBUG)
	{
	    System.out.println("enter SatisfyRight2Right");
	}
	int i;
	group gp = null;
	for (i = 0; i < NetDraw.sharedInstance().drawArea.groups.size(); i++)
	{
	    gp = (group)NetDraw.sharedInstance().drawArea.groups.elementAt(i);
	    if (gp.id == groupid)
		break;
	}
	if (i >= NetDraw.sharedInstance().drawArea.groups.size())
	{
	    if (DEBUG)
	    {
		System.out.println("Can't find group " + groupid);
	    }
	    return;
	}
	if (DEBUG)
	{
	    System.out.println("Satisfy: Group found, now change the value");
	}
	int first = 0;
	ObjectIdentity pivot = null;
	if (id != -1)
	{
	    int j = 0;
	    for (j = 0; j < gp.members.size(); j++)
	    {
		pivot = (ObjectIdentity)gp.members.elementAt(j);
		if (pivot.id == id)
		    break;
	    }
	    if (j >= gp.members.size())
	    {
		if (DEBUG)
		    System.out.println("hi, can't find object in group");
		j = 0;
		pivot = (ObjectIdentity)gp.members.elementAt(0);
	    }
	    first = j;
	}
	if (id == -1)
	{
	    first = 0;
	    pivot = (ObjectIdentity)gp.members.elementAt(0);
	}
	float fright,fright2;
	fright = getRight(pivot);
	ObjectIdentity op = null;
	fright2 = fright;
	for (i = first - 1; i >= 0 ; i--)
	{
	    op = (ObjectIdentity)gp.members.elementAt(i);
	    setRight(op,fright2);
	}
	fright2 = fright;
	for (i = first + 1; i < gp.members.size(); i++)
	{
	    op = (ObjectIdentity)gp.members.elementAt(i);
	    setRight(op,fright2);
	}
	if (DEBUG)
	{
	    System.out.println("leave SatisFyRight2Right");
	}
    }

    /**
     * Gives every member other than the pivot the pivot's left edge.
     */
    void SatisfyLeft2Left(long groupid,long id)
    {
	if (DEBUG)
	{
	    System.out.println("enter SatisfyLeft2Left");
	}
	int i;
	group gp = null;
	for (i = 0; i < NetDraw.sharedInstance().drawArea.groups.size(); i++)
	{
	    gp = (group)NetDraw.sharedInstance().drawArea.groups.elementAt(i);
	    if (gp.id == groupid)
		break;
	}
	if (i >= NetDraw.sharedInstance().drawArea.groups.size())
	{
	    if (DEBUG)
	    {
		System.out.println("Can't find group " + groupid);
	    }
	    return;
	}
	if (DEBUG)
	{
	    System.out.println("Satisfy: Group found, now change the value");
	}
	int first = 0;
	ObjectIdentity pivot = null;
	if (id != -1)
	{
	    int j = 0;
	    for (j = 0; j < gp.members.size(); j++)
	    {
		pivot = (ObjectIdentity)gp.members.elementAt(j);
		if (pivot.id == id)
		    break;
	    }
	    if (j >= gp.members.size())
	    {
		if (DEBUG)
		    System.out.println("hi, can't find object in group");
		j = 0;
		pivot = (ObjectIdentity)gp.members.elementAt(0);
	    }
	    first = j;
	}
	if (id == -1)
	{
	    first = 0;
	    pivot = (ObjectIdentity)gp.members.elementAt(0);
	}
	float fleft;
	ObjectIdentity op = null;
	fleft = getLeft(pivot);
	for (i = first - 1; i >= 0 ; i--)
	{
	    op = (ObjectIdentity)gp.members.elementAt(i);
	    setLeft(op,fleft);
	}
	for (i = first + 1; i < gp.members.size(); i++)
	{
	    op = (ObjectIdentity)gp.members.elementAt(i);
	    setLeft(op,fleft);
	}
	if (DEBUG)
	{
	    System.out.println("leave SatisfyLeft2Left");
	}
    }

    /**
     * Gives every member other than the pivot the pivot's bottom edge.
     */
    void SatisfyBottom2Bottom(long groupid,long id)
    {
	if (DEBUG)
	{
	    System.out.println("enter SatisfyBottom2Bottom");
	}
	int i;
	group gp = null;
	for (i = 0; i < NetDraw.sharedInstance().drawArea.groups.size(); i++)
	{
	    gp = (group)NetDraw.sharedInstance().drawArea.groups.elementAt(i);
	    if (gp.id == groupid)
		break;
	}
	if (i >= NetDraw.sharedInstance().drawArea.groups.size())
	{
	    if (DEBUG)
	    {
		System.out.println("Can't find group " + groupid);
	    }
	    return;
	}
	if (DEBUG)
	{
	    System.out.println("Satisfy: Group found, now change the value");
	}
	int first = 0;
	ObjectIdentity pivot = null;
	if (id != -1)
	{
	    int j = 0;
	    for (j = 0; j < gp.members.size(); j++)
	    {
		pivot = (ObjectIdentity)gp.members.elementAt(j);
		if (pivot.id == id)
		    break;
	    }
	    if (j >= gp.members.size())
	    {
		if (DEBUG)
		    System.out.println("hi, can't find object in group");
		j = 0;
		pivot = (ObjectIdentity)gp.members.elementAt(0);
	    }
	    first = j;
	}
	if (id == -1)
	{
	    first = 0;
	    pivot = (ObjectIdentity)gp.members.elementAt(0);
	}
	float fbottom,fbottom2;
	getTop(pivot);
	fbottom = getBottom(pivot);
	ObjectIdentity op = null;
	fbottom2 = fbottom;
	for (i = first - 1; i >= 0 ; i--)
	{
	    op = (ObjectIdentity)gp.members.elementAt(i);
	    setBottom(op,fbottom2);
	}
	for (i = first + 1; i < gp.members.size(); i++)
	{
	    op = (ObjectIdentity)gp.members.elementAt(i);
	    setBottom(op,fbottom2);
	}
	if (DEBUG)
	{
	    System.out.println("leave SatisFyBottom2Bottom");
	}
    }

    /**
     * Stores a rule string for a group unless the same pair (group id and exact string) is already
     * stored. Only a newly added rule is sent to the server, so repeating a call sends nothing
     * more. Adding a rule does not apply it; one of the SatisFy methods must run for members to
     * move.
     */
    void addConstraints(long groupid,String cons)
    {
	ConstraintsWithGroup tmp = null;
	for (int i = 0; i < lists.size(); i++)
	{
	    tmp = (ConstraintsWithGroup)lists.elementAt(i);
	    if (tmp.id == groupid && tmp.constraints.compareTo(cons) == 0)
	    {
		if (DEBUG)
		    System.out.println("constraint for that group already exists!");
		return;
	    }
	}
	ConstraintsWithGroup gp = new ConstraintsWithGroup(groupid,cons);
	lists.addElement(gp);
	if (DEBUG)
	    System.out.println("Now has "+lists.size()+" constraints !");
	// Without a network client the rule is kept locally only.
	if (NetDraw.sharedInstance().netclient != null)
	{
	    NetDraw.sharedInstance().netclient.WriteObjectToServer(gp);
	}
    }
    /**
     * getTop, getBottom, getLeft and getRight pass through to the drawing area, so edge values and
     * units are whatever drawArea uses.
     */
    float getTop(ObjectIdentity drawable)
    {
	return NetDraw.sharedInstance().drawArea.getTop(drawable);

    }
    float getBottom(ObjectIdentity drawable)
    {
	return NetDraw.sharedInstance().drawArea.getBottom(drawable);
    }
    float getLeft(ObjectIdentity drawable)
    {
	return NetDraw.sharedInstance().drawArea.getLeft(drawable);
    }
    float getRight(ObjectIdentity drawable)
    {
	return NetDraw.sharedInstance().drawArea.getRight(drawable);
    }
    /**
     * Each setter returns drawArea's int result unchanged; the rule methods in this class ignore
     * it.
     */
    int setTop(ObjectIdentity drawable, float value)
    {
	return NetDraw.sharedInstance().drawArea.setTop(drawable, value);
    }
    int setBottom(ObjectIdentity drawable, float value)
    {
	return NetDraw.sharedInstance().drawArea.setBottom(drawable, value);
    }
    int setLeft(ObjectIdentity drawable, float value)
    {
	return NetDraw.sharedInstance().drawArea.setLeft(drawable, value);
    }
    int setRight(ObjectIdentity drawable, float value)
    {
	return NetDraw.sharedInstance().drawArea.setRight(drawable, value);
    }
    /**
     * Clears the local list only; unlike removeConstraints, no message goes to the server.
     */
    void removeAllConstraints()
    {
	lists.removeAllElements();
    }
    /**
     * Removes the group's rules and also sends a group delete notice to the server.
     */
    void removeConstraints(long groupid)
    {
	removeConstraints(groupid,true);
    }
    /**
     * With deleteFlag false the rules are dropped locally without any server message.
     */
    void removeConstraints(long groupid,boolean deleteFlag)
    {
	if (deleteFlag)
	{
	    DeleteInfo local = new DeleteInfo("group",groupid);
	    if (NetDraw.sharedInstance().netclient != null)
	    {
		NetDraw.sharedInstance().netclient.WriteObjectToServer(local);
	    }
	}
	
	int i,j;
	ConstraintsWithGroup cons = null;
	// i records the list size before any removal and is compared with the search index below.
	i = lists.size();
	// remove every constraint of the group, one per pass
	boolean found = true;
	// Each pass scans from the start and removes at most one matching rule, so it repeats until a
	// pass finds none. For example, with rules for groups 7, 3, 7 and removal of 7, the first pass
	// removes index 0 and the second removes the rule that has moved to index 1. The third pass
	// finds none, so found stays false and the loop ends.
	while (found)
	{
	    found = false;
	    for (j = 0; j < lists.size(); j++)
	    {
		cons = (ConstraintsWithGroup)lists.elementAt(j);
		if (cons.id == groupid)
		{
		    found = true;
		    break;
		}
	    }
	    // If the first pass finds nothing, j ends equal to the original size and the method
	    // returns at once; after a removal the list is shorter, so later passes end when found
	    // stays false.
	    if (j >= i)
		return;
	    if (found == true)		
		lists.removeElementAt(j);
	}
	
    }
    /**
     * Holds ConstraintsWithGroup entries, each pairing a group id with a rule string; the raw
     * Vector requires casts wherever elements are read.
     */
    private Vector lists;
}
