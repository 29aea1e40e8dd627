-- System 1: org 10, currency 11, period 12, subjects 13, metric 14, custom 15 in slot 2; model 1.
truncate t_cff_bodysys, t_cff_dimension, t_cff_dimmember, t_cff_predictmodel, t_cff_predictitem,
    t_cff_forecastdetail, t_cff_stockbalance, t_cff_datadim, t_cff_exrate, t_cff_schemedim;
insert into t_cff_bodysys values (1, 'SYS1');
insert into t_cff_dimension values (10, 1, 'ORG', 'Org', 'ORG', null), (11, 1, 'CUR', 'Currency', 'CURRENCY', null),
    (12, 1, 'PER', 'Period', 'PERIOD', null), (13, 1, 'SUB', 'Subject', 'SUBJECTS', null),
    (14, 1, 'MET', 'Metric', 'METRIC', null), (15, 1, 'CUS', 'Project', 'CUSTOM', 2);
insert into t_cff_dimmember select id, dim, num, num, flow, metric from (values (101, 10, 'O1', null, null),
    (102, 10, 'O2', null, null), (111, 11, 'CNY', null, null), (112, 11, 'USD', null, null), (121, 12, 'P1', null, null),
    (122, 12, 'P2', null, null), (123, 12, 'P3', null, null), (131, 13, 'S1', 'INFLOW', null),
    (132, 13, 'S2', 'BALANCE', null), (133, 13, 'S3', 'OUTFLOW', null), (141, 14, 'M1', null, 'FORECAST_AMT'),
    (142, 14, 'M2', null, 'ACTUAL_AMT'), (151, 15, 'C1', null, null)) m (id, dim, num, flow, metric);
insert into t_cff_predictmodel values (1, 'MODEL1');
insert into t_cff_predictitem values (1, 131, 'MANUAL'), (1, 133, 'FORMULA_TERM');
-- The live forecast of model 1, but 1006 of prediction record 9; then stock balances.
insert into t_cff_forecastdetail values (1001, 1, 1, null, 100), (1002, 1, 1, null, 50), (1003, 1, 1, null, 30),
    (1004, 1, 1, null, 40), (1005, 1, 1, null, 70), (1006, 1, 1, 9, 500), (1007, 1, 1, null, 20), (1008, 1, 1, null, 10);
insert into t_cff_stockbalance values (2001, 1, 80), (2002, 1, 5), (2003, 1, 6);
insert into t_cff_datadim select v.id, d.dim, d.member from (values (1001, 101, 111, 121, 131),
    (1002, 101, 111, 121, 131), (1003, 102, 111, 121, 131), (1004, 101, 112, 122, 131), (1005, 101, 111, 123, 131),
    (1006, 101, 111, 121, 131), (1007, 101, 111, 121, 132), (1008, 101, 111, 121, 133), (2001, 101, 111, 121, 131),
    (2002, 101, 111, 121, 132), (2003, 101, 111, 121, 133)) v (id, org, cur, per, sub)
    cross join lateral (values (10, v.org), (11, v.cur), (12, v.per), (13, v.sub), (15, 151)) d (dim, member);
insert into t_cff_exrate values (7, 112, 111, '2026-01-01', 7), (7, 112, 111, '2026-06-01', 8);
-- Scheme 1: org on the page, subjects on the rows, periods then metrics on the columns.
insert into t_cff_schemedim values (1, 10, 'PAGE', 1), (1, 13, 'ROW', 1), (1, 12, 'COL', 1), (1, 14, 'COL', 2);
