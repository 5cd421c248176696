-- The stub server's sample data set, loaded into its in-memory database at each start.
create table company (name varchar(40), code varchar(10));
insert into company values ('示例商贸有限公司', 'SC01');

create table operator (id varchar(10) primary key, password varchar(20));
insert into operator values ('1001', '1001');
insert into operator values ('1002', '2002');

create table sales (sale_date varchar(10), store varchar(20), product varchar(20), amount decimal(12,2), qty int);
insert into sales values ('2026-08-04', '东区店', '红茶', 3100.00, 6);
insert into sales values ('2026-08-12', '西区店', '绿茶', 540.00, 2);
insert into sales values ('2026-08-19', '南区店', '咖啡', 2875.40, 5);
insert into sales values ('2026-08-27', '东区店', '绿茶', 1460.00, 4);
insert into sales values ('2026-09-02', '南区店', '绿茶', 930.00, 3);
insert into sales values ('2026-09-10', '西区店', '红茶', 6200.00, 11);
insert into sales values ('2026-09-18', '东区店', '咖啡', 2210.80, 4);
insert into sales values ('2026-09-25', '南区店', '红茶', 1725.00, 3);
insert into sales values ('2026-10-20', '东区店', '绿茶', 1200.00, 4);
insert into sales values ('2026-10-31', '西区店', '咖啡', 860.50, 2);
insert into sales values ('2026-11-03', '南区店', '绿茶', 2350.00, 7);
insert into sales values ('2026-11-15', '东区店', '红茶', 15800.00, 30);
insert into sales values ('2026-11-28', '西区店', '绿茶', 990.00, 3);
insert into sales values ('2026-12-02', '东区店', '咖啡', 4321.25, 9);
insert into sales values ('2026-12-05', '南区店', '红茶', 760.00, 2);
insert into sales values ('2026-12-09', '西区店', '咖啡', 12345.60, 25);
