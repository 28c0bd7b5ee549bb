-- Stand-in for the event-data sync server, which is not rebuilt here: the rows that a sync of
-- one event would write into the app's database. The event runs from yesterday to the day after
-- tomorrow (UTC), so it is running whenever this is loaded.
insert into events values ('E1', strftime('%Y-%m-%dT%H:%M:%S', 'now', '-1 day'), strftime('%Y-%m-%dT%H:%M:%S', 'now', '+2 days'), 'UTC');
insert into launch_items values ('schedule', 'Schedule', null, 'icon_schedule', 'nx://filteredscheduleactivities?day=1');
insert into launch_items values ('speakers', 'Speakers', null, 'icon_speakers', 'nx://customlist?listOid=speakers&title=Speakers');
insert into launch_items values ('map', 'Map', null, 'icon_map', 'nx://itemsatlocation?location=hall');
insert into attendees values ('U1', 'Dana', 'Reyes', null, 1);
insert into attendees values ('U2', 'Ann', 'Lee', null, 1);
insert into attendees values ('U3', 'Bo', 'Kim', 'Jr.', 1);
insert into schedule_items values ('A1', 'Partner meeting', 'Room 4', strftime('%Y-%m-%dT10:00:00', 'now'), strftime('%Y-%m-%dT10:30:00', 'now'), null, null, 'internal');
insert into schedule_items values ('A2', 'Product demo', 'Booth 12', strftime('%Y-%m-%dT14:00:00', 'now', '+1 day'), strftime('%Y-%m-%dT15:00:00', 'now', '+1 day'), null, null, 'internal');
insert into schedule_item_invitees values ('A1', 'U1', 'pending', 0, '2026-01-01T09:00:00');
insert into schedule_item_invitees values ('A1', 'U2', 'accepted', 1, '2026-01-01T09:00:00');
insert into schedule_item_invitees values ('A2', 'U1', 'accepted', 0, '2026-01-02T09:00:00');
insert into schedule_item_invitees values ('A2', 'U3', 'accepted', 1, '2026-01-02T09:00:00');
