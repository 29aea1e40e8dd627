-- Tables of the analysis-report service. Enum columns hold the constant's name.
create table if not exists t_cff_bodysys (fid bigint primary key, fnumber varchar(100));
create table if not exists t_cff_dimension (fid bigint primary key, fsystemid bigint, fnumber varchar(100),
    fname varchar(200), fdimtype varchar(30), fseq int);
create table if not exists t_cff_dimmember (fid bigint primary key, fdimid bigint, fnumber varchar(100),
    fname varchar(200), fflowtype varchar(30), fmetrictype varchar(30));
create table if not exists t_cff_predictmodel (fid bigint primary key, fnumber varchar(100));
create table if not exists t_cff_predictitem (fmodelid bigint, fsubjectid bigint, finputtype varchar(30));
create table if not exists t_cff_forecastdetail (fid bigint primary key, fsystemid bigint, fmodelid bigint,
    frecordid bigint, famount numeric(23,10));
create table if not exists t_cff_stockbalance (fid bigint primary key, fsystemid bigint, famount numeric(23,10));
create table if not exists t_cff_datadim (fdataid bigint, fdimid bigint, fmemberid bigint);
create table if not exists t_cff_exrate (ftableid bigint, fsrccurrencyid bigint, ftgtcurrencyid bigint,
    fdate date, frate numeric(23,10));
create table if not exists t_cff_schemedim (fschemeid bigint, fdimid bigint, flocation varchar(10), fseq int);
